package me.telnero.catoapi.network;

import net.minecraft.class_1657;

/**
 * 收到数据包时的上下文：玩家、是否在客户端，以及游戏实例（服务端为服务器，客户端为客户端）。
 *
 * <p>Where a received packet came from: the player, whether this is the client, and the game instance
 * (the server on the server, the client on the client).
 */
public class PacketContext {
    private final class_1657 player;
    private final boolean client;
    private final Object game;

    public PacketContext(class_1657 player, boolean client, Object game) {
        this.player = player;
        this.client = client;
        this.game = game;
    }

    public class_1657 getPlayer() { return player; }

    public boolean isClient() { return client; }

    public Object getGame() { return game; }
}
