package me.telnero.catoapi.spigot.network;

import org.bukkit.Server;
import org.bukkit.entity.Player;

/**
 * 收到数据包时的上下文：发送者与服务器。
 *
 * <p>Where a received packet came from: the sending player, and the server.
 */
public class PacketContext {
    private final Player player;
    private final Server server;

    public PacketContext(Player player, Server server) {
        this.player = player;
        this.server = server;
    }

    public Player getPlayer() { return player; }

    public Server getServer() { return server; }
}
