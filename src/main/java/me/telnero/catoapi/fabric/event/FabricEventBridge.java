package me.telnero.catoapi.fabric.event;

import me.telnero.catoapi.event.types.client.ClientPlayerEvent;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

/**
 * Fabric 事件桥接：把 Fabric API 的事件转发给 Cato 事件。爆炸事件由 {@code ServerExplosionMixin} 触发。
 *
 * <p>Fabric's event bridge: forwards Fabric API's events to Cato's. Explosion events are fired by
 * {@code ServerExplosionMixin}.
 */
public final class FabricEventBridge {
    private FabricEventBridge() {}

    /** 客户端事件 / Client events */
    public static void initClient() {
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) ->
                ClientPlayerEvent.CLIENT_PLAYER_QUIT.invoker().process(client.field_1724));
    }
}
