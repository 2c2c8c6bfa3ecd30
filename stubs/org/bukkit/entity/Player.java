// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): a connected player.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class Player extends HumanEntity {
    private PluginMessageListener connection;

    public Player(String name, Location location) {
        super(name, location);
    }

    /** The player's client side, which receives the plugin messages sent to this player. */
    public void setConnection(PluginMessageListener connection) { this.connection = connection; }

    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!Bukkit.getMessenger().isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Plugin has not registered outgoing channel " + channel);
        }
        if (connection != null) connection.onPluginMessageReceived(channel, this, message);
    }
}
