// Stand-in for CommandAPI (dev.jorel; its run time hooks a real Spigot/Paper server): true or false.
package dev.jorel.commandapi.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.bukkit.command.CommandSender;

public class BooleanArgument extends Argument<Boolean> {
    public BooleanArgument(String nodeName) {
        super(nodeName);
    }

    @Override
    public Boolean parse(StringReader reader, CommandSender sender) throws CommandSyntaxException {
        return reader.readBoolean();
    }
}
