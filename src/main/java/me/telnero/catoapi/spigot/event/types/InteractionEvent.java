package me.telnero.catoapi.spigot.event.types;

import me.telnero.catoapi.spigot.event.Event;
import me.telnero.catoapi.spigot.event.EventFactory;
import me.telnero.catoapi.spigot.event.EventResult;

import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * 交互事件 / Interaction events.
 */
public final class InteractionEvent {
    private InteractionEvent() {}

    /** 右键方块，可中断 / Right-click on a block; may interrupt */
    public static final Event<RightClickBlock> RIGHT_CLICK_BLOCK = EventFactory.createEventResult(RightClickBlock.class);

    /** 左键方块，可中断 / Left-click on a block; may interrupt */
    public static final Event<LeftClickBlock> LEFT_CLICK_BLOCK = EventFactory.createEventResult(LeftClickBlock.class);

    /** 右键使用物品，可中断 / Right-click with an item; may interrupt */
    public static final Event<RightClickItem> RIGHT_CLICK_ITEM = EventFactory.createEventResult(RightClickItem.class);

    /** 踩坏耕地，可中断 / Farmland trampled; may interrupt */
    public static final Event<FarmlandTrample> FARMLAND_TRAMPLE = EventFactory.createEventResult(FarmlandTrample.class);

    /** 右键实体，可中断 / Right-click on an entity; may interrupt */
    public static final Event<InteractEntity> INTERACT_ENTITY = EventFactory.createEventResult(InteractEntity.class);

    /** 右键方块监听器 / Right-click-block listener */
    @FunctionalInterface
    public interface RightClickBlock {
        EventResult process(Player player, Block block);
    }

    /** 左键方块监听器 / Left-click-block listener */
    @FunctionalInterface
    public interface LeftClickBlock {
        EventResult process(Player player, Block block);
    }

    /** 右键物品监听器 / Right-click-item listener */
    @FunctionalInterface
    public interface RightClickItem {
        EventResult process(Player player, ItemStack item);
    }

    /** 踩踏监听器 / Trample listener */
    @FunctionalInterface
    public interface FarmlandTrample {
        EventResult process(World world, Block block, float fallDistance, Entity entity);
    }

    /** 实体交互监听器 / Interact-entity listener */
    @FunctionalInterface
    public interface InteractEntity {
        EventResult process(Player player, Entity entity);
    }
}
