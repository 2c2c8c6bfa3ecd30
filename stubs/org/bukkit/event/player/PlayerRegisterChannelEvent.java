// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): a player's client registered a plugin channel.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerRegisterChannelEvent extends Event {
    private final Player player;
    private final String channel;

    public PlayerRegisterChannelEvent(Player player, String channel) {
        this.player = player;
        this.channel = channel;
    }

    public Player getPlayer() { return player; }

    public String getChannel() { return channel; }
}
