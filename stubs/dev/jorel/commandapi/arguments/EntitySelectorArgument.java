// Stand-in for CommandAPI (dev.jorel; its run time hooks a real Spigot/Paper server): entities and players by name or selector
// (@s the sender, @a all players, @e all entities).
package dev.jorel.commandapi.arguments;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public final class EntitySelectorArgument {
    /** Selectors suggest the online players' names, as the game does. */
    private static final ArgumentSuggestions PLAYER_NAMES = ArgumentSuggestions.strings(info ->
            Bukkit.getOnlinePlayers().stream().map(Player::getName).toArray(String[]::new));

    private EntitySelectorArgument() {}

    static List<Entity> select(StringReader reader, CommandSender sender, boolean playersOnly, boolean single)
            throws CommandSyntaxException {
        int start = reader.getCursor();
        String token = Argument.readToken(reader);
        List<Entity> found = new ArrayList<>();
        // Only @s, @a, @e and exact online player names are handled here; the game's @p, @r and
        // bracketed selector options are not.
        if (token.equals("@s")) {
            if (sender instanceof Entity self) found.add(self);
        } else if (token.equals("@a")) {
            found.addAll(Bukkit.getOnlinePlayers());
        } else if (token.equals("@e")) {
            for (World world : Bukkit.getWorlds()) found.addAll(world.getEntities());
        } else if (Bukkit.getPlayerExact(token) != null) {
            found.add(Bukkit.getPlayerExact(token));
        }
        if (playersOnly) found.removeIf(entity -> !(entity instanceof Player));
        reader.setCursor(found.isEmpty() || single && found.size() > 1 ? start : reader.getCursor());
        if (found.isEmpty()) throw reader.error(playersOnly ? "No player was found" : "No entity was found");
        // For player arguments the game says "Only one player is allowed"; this stub uses the
        // entity text for both.
        if (single && found.size() > 1) throw reader.error("Only one entity is allowed, but the provided selector allows for more than one");
        return found;
    }

    public static class OnePlayer extends Argument<Player> {
        public OnePlayer(String nodeName) {
            super(nodeName);
            replaceSuggestions(PLAYER_NAMES);
        }

        @Override
        public Player parse(StringReader reader, CommandSender sender) throws CommandSyntaxException {
            return (Player) select(reader, sender, true, true).get(0);
        }
    }

    public static class ManyPlayers extends Argument<Collection<Player>> {
        public ManyPlayers(String nodeName) {
            super(nodeName);
            replaceSuggestions(PLAYER_NAMES);
        }

        @Override
        public Collection<Player> parse(StringReader reader, CommandSender sender) throws CommandSyntaxException {
            List<Player> players = new ArrayList<>();
            for (Entity entity : select(reader, sender, true, false)) players.add((Player) entity);
            return players;
        }
    }

    public static class OneEntity extends Argument<Entity> {
        public OneEntity(String nodeName) {
            super(nodeName);
            replaceSuggestions(PLAYER_NAMES);
        }

        @Override
        public Entity parse(StringReader reader, CommandSender sender) throws CommandSyntaxException {
            return select(reader, sender, false, true).get(0);
        }
    }

    public static class ManyEntities extends Argument<Collection<Entity>> {
        public ManyEntities(String nodeName) {
            super(nodeName);
            replaceSuggestions(PLAYER_NAMES);
        }

        @Override
        public Collection<Entity> parse(StringReader reader, CommandSender sender) throws CommandSyntaxException {
            return select(reader, sender, false, false);
        }
    }
}
