// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): SharedSuggestionProvider, and its suggestion helper.
package net.minecraft.commands;

import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public interface SharedSuggestionProvider {
    /** suggestMatching(candidates, builder): those that start with the text typed so far */
    static CompletableFuture<Suggestions> suggest(Iterable<String> candidates, SuggestionsBuilder builder) {
        String typed = builder.getRemaining().toLowerCase();
        for (String candidate : candidates) {
            if (candidate.toLowerCase().startsWith(typed)) builder.suggest(candidate);
        }
        return builder.buildFuture();
    }
}
