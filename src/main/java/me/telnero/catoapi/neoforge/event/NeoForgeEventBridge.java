package me.telnero.catoapi.neoforge.event;

import me.telnero.catoapi.event.types.client.ClientPlayerEvent_neoforge;
import me.telnero.catoapi.event.types.common.ExplosionEvent_neoforge;

import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ExplosionEvent;

/**
 * NeoForge 事件桥接：把 NeoForge 事件总线上的事件转发给 Cato 事件。
 *
 * <p>NeoForge's event bridge: forwards the events of NeoForge's bus to Cato's.
 */
public final class NeoForgeEventBridge {
    private NeoForgeEventBridge() {}

    /** 通用事件：爆炸开始（可取消）与引爆 / Common events: explosion start (cancellable) and detonate */
    public static void init() {
        NeoForge.EVENT_BUS.addListener((ExplosionEvent.Start event) -> {
            if (ExplosionEvent_neoforge.PRE.invoker().process(event.getLevel(), event.getExplosion()).interrupts()) {
                event.setCanceled(true);
            }
        });
        NeoForge.EVENT_BUS.addListener((ExplosionEvent.Detonate event) ->
                ExplosionEvent_neoforge.DETONATE.invoker().process(event.getLevel(), event.getExplosion(), event.getAffectedEntities()));
    }

    /** 客户端事件 / Client events */
    public static void initClient() {
        NeoForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingOut event) ->
                ClientPlayerEvent_neoforge.CLIENT_PLAYER_QUIT.invoker().process(event.getPlayer()));
    }
}
