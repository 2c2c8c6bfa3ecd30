package me.telnero.catoapi.event.types.common;

import java.util.List;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerExplosion;

/**
 * Catch events of explosions
 */
public final class ExplosionEvent_neoforge {
    private ExplosionEvent_neoforge() {}

    /**
     * Event called before an explosion occurs
     * <p>
     * Called when an explosion is created, before it detonates.
     * Listeners can modify the explosion behavior or cancel it based on the returned {@link EventResult}.
     */
    public static final Event<Pre_neoforge> PRE = EventFactory.createEventResult(Pre_neoforge.class);

    /**
     * Event called after an explosion has detonated
     * <p>
     * Called after an explosion has been processed and blocks or entities have been affected.
     * This event cannot be cancelled.
     * <p>
     * <b>Usage:</b>
     * <pre>{@code
     * ExplosionEvent_neoforge.DETONATE.register((world, explosion, affectedEntities) -> {
     *     affectedEntities.forEach(entity -> {
     *         //do something with the affected entities
     *         entity.setGlowingTag(true);
     *     });
     * });
     * }</pre>
     */
    public static final Event<Detonate_neoforge> DETONATE = EventFactory.createLoop(Detonate_neoforge.class);

    /**
     * Listener for pre-explosion event
     */
    @FunctionalInterface
    public interface Pre_neoforge {
        /**
         * Called before an explosion occurs
         *
         * @param world the level where the explosion occurs
         * @param explosion the explosion instance
         * @return the result of the event, indicating whether to cancel the explosion or not
         */
        EventResult process(Level world, ServerExplosion explosion);
    }

    /**
     * Listener for detonate event
     */
    @FunctionalInterface
    public interface Detonate_neoforge {
        /**
         * Called when an explosion is detonated.
         *
         * @param world the level where the explosion occurs
         * @param explosion the explosion instance
         * @param affectedEntities a list of entities affected by the explosion
         */
        void process(Level world, ServerExplosion explosion, List<Entity> affectedEntities);
    }
}
