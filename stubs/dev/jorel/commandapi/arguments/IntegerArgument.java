// Stand-in for CommandAPI (dev.jorel; its run time hooks a real Spigot/Paper server): a whole number.
package dev.jorel.commandapi.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.bukkit.command.CommandSender;

public class IntegerArgument extends Argument<Integer> {
    public IntegerArgument(String nodeName) {
        super(nodeName);
    }

    @Override
    public Integer parse(StringReader reader, CommandSender sender) throws CommandSyntaxException {
        return reader.readInt();
    }
}
