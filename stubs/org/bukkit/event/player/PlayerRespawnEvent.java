// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): a player respawned.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Lacks Bukkit's getRespawnLocation and setRespawnLocation, so handlers cannot move the spawn.
 */
public class PlayerRespawnEvent extends Event {
    public enum RespawnReason {
        DEATH, END_PORTAL, PLUGIN
    }

    private final Player player;
    private final RespawnReason respawnReason;

    public PlayerRespawnEvent(Player player, RespawnReason respawnReason) {
        this.player = player;
        this.respawnReason = respawnReason;
    }

    public Player getPlayer() { return player; }

    public RespawnReason getRespawnReason() { return respawnReason; }
}
