package me.telnero.catoapi.spigot.event.types;

import java.util.List;

import me.telnero.catoapi.spigot.event.Event;
import me.telnero.catoapi.spigot.event.EventFactory;
import me.telnero.catoapi.spigot.event.EventResult;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

/**
 * 爆炸事件 / Explosion events.
 */
public final class ExplosionEvent {
    private ExplosionEvent() {}

    /** 爆炸前，可中断（取消爆炸）/ Before an explosion; interrupting cancels it */
    public static final Event<Pre> PRE = EventFactory.createEventResult(Pre.class);

    /** 爆炸后，附带受影响的实体 / After an explosion, with the entities it affected */
    public static final Event<Detonate> DETONATE = EventFactory.createLoop(Detonate.class);

    /** 爆炸前监听器 / Pre-explosion listener */
    @FunctionalInterface
    public interface Pre {
        EventResult process(Location location, Entity source);
    }

    /** 爆炸监听器 / Detonate listener */
    @FunctionalInterface
    public interface Detonate {
        void process(Location location, List<Entity> affectedEntities);
    }
}
