// Stand-in for CommandAPI (dev.jorel; its run time hooks a real Spigot/Paper server): a word or a "quoted string".
package dev.jorel.commandapi.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.bukkit.command.CommandSender;

public class TextArgument extends Argument<String> {
    public TextArgument(String nodeName) {
        super(nodeName);
    }

    @Override
    public String parse(StringReader reader, CommandSender sender) throws CommandSyntaxException {
        return reader.readString();
    }
}
