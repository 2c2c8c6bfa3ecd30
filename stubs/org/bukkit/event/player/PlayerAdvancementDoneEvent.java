// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): a player completed an advancement.
package org.bukkit.event.player;

import org.bukkit.advancement.Advancement;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerAdvancementDoneEvent extends Event {
    private final Player player;
    private final Advancement advancement;

    public PlayerAdvancementDoneEvent(Player player, Advancement advancement) {
        this.player = player;
        this.advancement = advancement;
    }

    public Player getPlayer() { return player; }

    public Advancement getAdvancement() { return advancement; }
}
