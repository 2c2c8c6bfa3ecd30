// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): plugin message channels.
package org.bukkit.plugin.messaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Messenger {
    private final Map<String, List<PluginMessageListener>> incoming = new HashMap<>();
    private final Map<Plugin, Set<String>> outgoing = new HashMap<>();

    /**
     * The plugin is ignored and the channel name is not checked here, while Bukkit's messenger
     * validates the channel and throws IllegalArgumentException on an invalid name.
     */
    public void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
        List<PluginMessageListener> listeners = incoming.computeIfAbsent(channel, k -> new ArrayList<>());
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        outgoing.computeIfAbsent(plugin, k -> new HashSet<>()).add(channel);
    }

    public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
        return outgoing.getOrDefault(plugin, Set.of()).contains(channel);
    }

    /** Hands a message that a player's client sent on the channel to its listeners. */
    public void dispatchIncomingMessage(Player source, String channel, byte[] message) {
        for (PluginMessageListener listener : incoming.getOrDefault(channel, List.of())) {
            listener.onPluginMessageReceived(channel, source, message);
        }
    }
}
