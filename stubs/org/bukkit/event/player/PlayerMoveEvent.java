// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): a player moved.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Lacks Bukkit's setTo and setFrom, so handlers cannot change the move.
 */
public class PlayerMoveEvent extends Event implements Cancellable {
    private final Player player;
    private final Location from;
    private final Location to;

    public PlayerMoveEvent(Player player, Location from, Location to) {
        this.player = player;
        this.from = from;
        this.to = to;
    }

    public Player getPlayer() { return player; }

    public Location getFrom() { return from; }

    public Location getTo() { return to; }
}
