package me.telnero.catoapi.event.types.client;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;

import net.minecraft.class_746;

/**
 * 客户端玩家事件 / Client player events.
 */
public final class ClientPlayerEvent {
    /**
     * Only a holder for static events; the private constructor keeps it from being instantiated.
     * Listeners must cope with a null player.
     */
    private ClientPlayerEvent() {}

    /** 本地玩家断开与服务器的连接 / The local player left the server */
    public static final Event<ClientPlayerQuit> CLIENT_PLAYER_QUIT = EventFactory.createLoop(ClientPlayerQuit.class);

    /** 断开监听器 / Quit listener */
    @FunctionalInterface
    public interface ClientPlayerQuit {
        /**
         * @param player 断开的玩家，可能为 null / the player who left, may be null
         */
        void process(class_746 player);
    }
}
