// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): receives plugin messages on a channel.
package org.bukkit.plugin.messaging;

import org.bukkit.entity.Player;

public interface PluginMessageListener {
    void onPluginMessageReceived(String channel, Player player, byte[] message);
}
