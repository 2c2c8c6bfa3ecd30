// Stand-in for CommandAPI (dev.jorel; its run time hooks a real Spigot/Paper server): a typed command argument that parses its part of the input.
package dev.jorel.commandapi.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.bukkit.command.CommandSender;

public abstract class Argument<T> {
    private final String nodeName;
    private boolean optional;
    private ArgumentSuggestions suggestions;

    protected Argument(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getNodeName() { return nodeName; }

    public boolean isOptional() { return optional; }

    public Argument<T> setOptional(boolean optional) {
        this.optional = optional;
        return this;
    }

    public Argument<T> replaceSuggestions(ArgumentSuggestions suggestions) {
        this.suggestions = suggestions;
        return this;
    }

    /** Suggestions for the text typed so far. */
    public String[] suggest(CommandSender sender, String currentArg) {
        if (suggestions != null) return suggestions.provider.apply(new SuggestionInfo(sender, currentArg));
        return new String[0];
    }

    public abstract T parse(StringReader reader, CommandSender sender) throws CommandSyntaxException;

    /** Reads up to the next space. */
    static String readToken(StringReader reader) {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        return reader.getString().substring(start, reader.getCursor());
    }
}
