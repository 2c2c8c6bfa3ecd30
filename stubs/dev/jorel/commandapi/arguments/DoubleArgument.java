// Stand-in for CommandAPI (dev.jorel; its run time hooks a real Spigot/Paper server): a decimal number.
package dev.jorel.commandapi.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.bukkit.command.CommandSender;

public class DoubleArgument extends Argument<Double> {
    public DoubleArgument(String nodeName) {
        super(nodeName);
    }

    @Override
    public Double parse(StringReader reader, CommandSender sender) throws CommandSyntaxException {
        return reader.readDouble();
    }
}
