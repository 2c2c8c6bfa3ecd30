// Stand-in for CommandAPI (dev.jorel; its run time hooks a real Spigot/Paper server): a float number.
package dev.jorel.commandapi.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.bukkit.command.CommandSender;

public class FloatArgument extends Argument<Float> {
    public FloatArgument(String nodeName) {
        super(nodeName);
    }

    @Override
    public Float parse(StringReader reader, CommandSender sender) throws CommandSyntaxException {
        return reader.readFloat();
    }
}
