// Stand-in for CommandAPI (dev.jorel; its run time hooks a real Spigot/Paper server): the rest of the input.
package dev.jorel.commandapi.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.bukkit.command.CommandSender;

public class GreedyStringArgument extends Argument<String> {
    public GreedyStringArgument(String nodeName) {
        super(nodeName);
    }

    @Override
    public String parse(StringReader reader, CommandSender sender) throws CommandSyntaxException {
        String text = reader.getRemaining();
        reader.setCursor(reader.getString().length());
        return text;
    }
}
