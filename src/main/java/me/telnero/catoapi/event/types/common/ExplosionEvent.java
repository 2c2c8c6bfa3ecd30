package me.telnero.catoapi.event.types.common;

import java.util.List;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_9892;

/**
 * Catch events of explosions
 */
public final class ExplosionEvent {
    private ExplosionEvent() {}

    /**
     * Event called before an explosion occurs
     * <p>
     * Called when an explosion is created, before it detonates.
     * Listeners can modify the explosion behavior or cancel it based on the returned {@link EventResult}.
     */
    public static final Event<Pre> PRE = EventFactory.createEventResult(Pre.class);

    /**
     * Event called after an explosion has detonated
     * <p>
     * Called after an explosion has been processed and blocks or entities have been affected.
     * This event cannot be cancelled.
     * <p>
     * <b>Usage:</b>
     * <pre>{@code
     * ExplosionEvent.DETONATE.register((world, explosion, affectedEntities) -> {
     *     affectedEntities.forEach(entity -> {
     *         //do something with the affected entities
     *         entity.setGlowing(true);
     *     });
     * });
     * }</pre>
     */
    public static final Event<Detonate> DETONATE = EventFactory.createLoop(Detonate.class);

    /**
     * Listener for pre-explosion event
     */
    @FunctionalInterface
    public interface Pre {
        /**
         * Called before an explosion occurs
         *
         * @param world the level where the explosion occurs
         * @param explosion the explosion instance
         * @return the result of the event, indicating whether to cancel the explosion or not
         */
        EventResult process(class_1937 world, class_9892 explosion);
    }

    /**
     * Listener for detonate event
     */
    @FunctionalInterface
    public interface Detonate {
        /**
         * Called when an explosion is detonated.
         *
         * @param world the level where the explosion occurs
         * @param explosion the explosion instance
         * @param affectedEntities a list of entities affected by the explosion
         */
        void process(class_1937 world, class_9892 explosion, List<class_1297> affectedEntities);
    }
}
