// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): EntityArgumentType: players and entities by name or
// selector (@s the source, @p the first player, @a and @e every player; this server holds no other entities).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

/**
 * Parses to the raw selector text, where the game parses an entity selector that also takes
 * bracketed options.
 */
public class class_2186 implements ArgumentType<String> {
    private final boolean single;
    private final boolean playersOnly;

    private class_2186(boolean single, boolean playersOnly) {
        this.single = single;
        this.playersOnly = playersOnly;
    }

    /** entity() */
    public static class_2186 method_9309() { return new class_2186(true, false); }

    /** entities() */
    public static class_2186 method_9306() { return new class_2186(false, false); }

    /** player() */
    public static class_2186 method_9305() { return new class_2186(true, true); }

    /** players() */
    public static class_2186 method_9308() { return new class_2186(false, true); }

    /** getEntity(context, name) */
    public static class_1297 method_9313(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        return select(context, name, "No entity was found").get(0);
    }

    /** getEntities(context, name) */
    public static Collection<? extends class_1297> method_9317(CommandContext<class_2168> context, String name)
            throws CommandSyntaxException {
        return select(context, name, "No entity was found");
    }

    /** getPlayer(context, name) */
    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        return select(context, name, "No player was found").get(0);
    }

    /** getPlayers(context, name) */
    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name)
            throws CommandSyntaxException {
        return select(context, name, "No player was found");
    }

    private static List<class_3222> select(CommandContext<class_2168> context, String name, String none)
            throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        class_3324 players = context.getSource().method_9211().method_3760();
        List<class_3222> found = new ArrayList<>();
        // Here @s yields the source only when it is a player; in the game it is the source's
        // entity of any kind.
        if (selector.equals("@s")) {
            if (context.getSource().method_44023() != null) found.add(context.getSource().method_44023());
        } else if (selector.equals("@a") || selector.equals("@e")) {
            found.addAll(players.method_14571());
        } else if (selector.equals("@p")) {
            // Here @p takes the first listed player, where the game picks the one nearest the
            // source.
            if (!players.method_14571().isEmpty()) found.add(players.method_14571().get(0));
        } else if (players.method_14566(selector) != null) {
            found.add(players.method_14566(selector));
        }
        if (found.isEmpty()) throw new SimpleCommandExceptionType(new LiteralMessage(none)).create();
        return found;
    }

    /** Suggests the online players' names, as the game does for selectors. */
    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // Only player names are offered; the game also suggests the selectors.
        List<String> names = new ArrayList<>();
        if (context.getSource() instanceof class_2168 source) {
            for (class_3222 player : source.method_9211().method_3760().method_14571()) names.add(player.method_5477().getString());
        }
        return class_2172.method_9265(names, builder);
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String selector = reader.canRead() && reader.peek() == '@' ? "@" : "";
        if (!selector.isEmpty()) reader.skip();
        selector += reader.readUnquotedString();
        if (selector.isEmpty() || selector.equals("@")) {
            reader.setCursor(start);
            throw reader.error("Invalid name or UUID");
        }
        // This stub refuses @r, which the game accepts, and lets a players-only argument take @e,
        // which the game rejects since it can pick non-players.
        if (selector.startsWith("@") && !selector.matches("@[spae]")) {
            reader.setCursor(start);
            throw reader.error("Unknown selector type '" + selector + "'");
        }
        if (single && (selector.equals("@a") || selector.equals("@e"))) {
            reader.setCursor(start);
            throw reader.error(playersOnly ? "Only one player is allowed, but the provided selector allows for more than one"
                    : "Only one entity is allowed, but the provided selector allows for more than one");
        }
        return selector;
    }
}
