// Stand-in for CommandAPI (dev.jorel; its run time hooks a real Spigot/Paper server): replacement suggestions for an argument.
package dev.jorel.commandapi.arguments;

import java.util.function.Function;

public final class ArgumentSuggestions {
    final Function<SuggestionInfo, String[]> provider;

    private ArgumentSuggestions(Function<SuggestionInfo, String[]> provider) {
        this.provider = provider;
    }

    public static ArgumentSuggestions strings(Function<SuggestionInfo, String[]> provider) {
        return new ArgumentSuggestions(provider);
    }
}
