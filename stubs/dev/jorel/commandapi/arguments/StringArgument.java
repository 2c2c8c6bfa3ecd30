// Stand-in for CommandAPI (dev.jorel; its run time hooks a real Spigot/Paper server): a single unquoted word.
package dev.jorel.commandapi.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.bukkit.command.CommandSender;

public class StringArgument extends Argument<String> {
    public StringArgument(String nodeName) {
        super(nodeName);
    }

    @Override
    public String parse(StringReader reader, CommandSender sender) throws CommandSyntaxException {
        String word = reader.readUnquotedString();
        if (word.isEmpty()) throw reader.error("Expected a word");
        return word;
    }
}
