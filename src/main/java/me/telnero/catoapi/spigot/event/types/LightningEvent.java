package me.telnero.catoapi.spigot.event.types;

import java.util.List;

import me.telnero.catoapi.spigot.event.Event;
import me.telnero.catoapi.spigot.event.EventFactory;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LightningStrike;

/**
 * 闪电事件 / Lightning events.
 */
public final class LightningEvent {
    private LightningEvent() {}

    /** 闪电落下，附带附近的实体 / Lightning struck, with the entities near it */
    public static final Event<Strike> STRIKE = EventFactory.createLoop(Strike.class);

    /** 闪电监听器 / Strike listener */
    @FunctionalInterface
    public interface Strike {
        void process(LightningStrike bolt, World world, Location location, List<Entity> nearby);
    }
}
