package me.telnero.catoapi.network;

import net.minecraft.world.entity.player.Player;

/**
 * 收到数据包时的上下文：玩家、是否在客户端，以及游戏实例（服务端为服务器，客户端为客户端）。
 *
 * <p>Where a received packet came from: the player, whether this is the client, and the game instance
 * (the server on the server, the client on the client).
 */
public class PacketContext_neoforge {
    private final Player player;
    private final boolean client;
    private final Object game;

    public PacketContext_neoforge(Player player, boolean client, Object game) {
        this.player = player;
        this.client = client;
        this.game = game;
    }

    public Player getPlayer() { return player; }

    public boolean isClient() { return client; }

    public Object getGame() { return game; }
}
