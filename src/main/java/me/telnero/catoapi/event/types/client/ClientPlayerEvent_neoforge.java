package me.telnero.catoapi.event.types.client;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;

import net.minecraft.client.player.LocalPlayer;

/**
 * 客户端玩家事件 / Client player events.
 */
public final class ClientPlayerEvent_neoforge {
    /**
     * Only a holder for static events; the private constructor keeps it from being instantiated.
     * Quit listeners must cope with being passed a null player.
     */
    private ClientPlayerEvent_neoforge() {}

    /** 本地玩家断开与服务器的连接 / The local player left the server */
    public static final Event<ClientPlayerQuit_neoforge> CLIENT_PLAYER_QUIT = EventFactory.createLoop(ClientPlayerQuit_neoforge.class);

    /** 断开监听器 / Quit listener */
    @FunctionalInterface
    public interface ClientPlayerQuit_neoforge {
        /**
         * @param player 断开的玩家，可能为 null / the player who left, may be null
         */
        void process(LocalPlayer player);
    }
}
