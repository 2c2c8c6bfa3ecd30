package me.telnero.catoapi.spigot.event.types;

import me.telnero.catoapi.spigot.event.Event;
import me.telnero.catoapi.spigot.event.EventFactory;
import me.telnero.catoapi.spigot.event.EventResult;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * 方块事件 / Block events.
 */
public final class BlockEvent {
    private BlockEvent() {}

    /** 玩家破坏方块，可中断 / A player breaks a block; may interrupt */
    public static final Event<Break> BREAK = EventFactory.createEventResult(Break.class);

    /** 玩家放置方块，可中断 / A player places a block; may interrupt */
    public static final Event<Place> PLACE = EventFactory.createEventResult(Place.class);

    /** 破坏监听器 / Break listener */
    @FunctionalInterface
    public interface Break {
        EventResult process(Player player, Block block);
    }

    /** 放置监听器 / Place listener */
    @FunctionalInterface
    public interface Place {
        EventResult process(Player player, Block block);
    }
}
