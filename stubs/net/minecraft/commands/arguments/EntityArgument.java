// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): EntityArgument: players and entities by name or
// selector (@s the source, @p the first player, @a and @e every player; this server holds no other entities).
package net.minecraft.commands.arguments;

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

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;

/**
 * Parses to the raw selector text, where the game parses an entity selector that can also take
 * options in brackets.
 */
public class EntityArgument implements ArgumentType<String> {
    private final boolean single;
    private final boolean playersOnly;

    private EntityArgument(boolean single, boolean playersOnly) {
        this.single = single;
        this.playersOnly = playersOnly;
    }

    public static EntityArgument entity() { return new EntityArgument(true, false); }

    public static EntityArgument entities() { return new EntityArgument(false, false); }

    public static EntityArgument player() { return new EntityArgument(true, true); }

    public static EntityArgument players() { return new EntityArgument(false, true); }

    public static Entity getEntity(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return select(context, name, "No entity was found").get(0);
    }

    public static Collection<? extends Entity> getEntities(CommandContext<CommandSourceStack> context, String name)
            throws CommandSyntaxException {
        return select(context, name, "No entity was found");
    }

    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return select(context, name, "No player was found").get(0);
    }

    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name)
            throws CommandSyntaxException {
        return select(context, name, "No player was found");
    }

    private static List<ServerPlayer> select(CommandContext<CommandSourceStack> context, String name, String none)
            throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        PlayerList players = context.getSource().getServer().getPlayerList();
        List<ServerPlayer> found = new ArrayList<>();
        // Here @s yields the source only when it is a player; the game gives the source's entity,
        // of any kind.
        if (selector.equals("@s")) {
            if (context.getSource().getPlayer() != null) found.add(context.getSource().getPlayer());
        } else if (selector.equals("@a") || selector.equals("@e")) {
            found.addAll(players.getPlayers());
        } else if (selector.equals("@p")) {
            // Here @p takes the first player in the list, where the game picks the player nearest
            // the source.
            if (!players.getPlayers().isEmpty()) found.add(players.getPlayers().get(0));
        } else if (players.getPlayerByName(selector) != null) {
            found.add(players.getPlayerByName(selector));
        }
        if (found.isEmpty()) throw new SimpleCommandExceptionType(new LiteralMessage(none)).create();
        return found;
    }

    /** Suggests the online players' names, as the game does for selectors. */
    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // Only the online players' names are offered; the game also suggests the selectors
        // themselves.
        List<String> names = new ArrayList<>();
        if (context.getSource() instanceof CommandSourceStack source) {
            for (ServerPlayer player : source.getServer().getPlayerList().getPlayers()) names.add(player.getName().getString());
        }
        return SharedSuggestionProvider.suggest(names, builder);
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
        // which the game rejects because it can select non-players.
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
