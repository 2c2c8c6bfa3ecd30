// Stand-in for CommandAPI (dev.jorel; its run time hooks a real Spigot/Paper server): a long whole number.
package dev.jorel.commandapi.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.bukkit.command.CommandSender;

public class LongArgument extends Argument<Long> {
    public LongArgument(String nodeName) {
        super(nodeName);
    }

    @Override
    public Long parse(StringReader reader, CommandSender sender) throws CommandSyntaxException {
        return reader.readLong();
    }
}
