package me.telnero.catoapi.spigot.event.types;

import me.telnero.catoapi.spigot.event.Event;
import me.telnero.catoapi.spigot.event.EventFactory;
import me.telnero.catoapi.spigot.event.EventResult;

import org.bukkit.World;
import org.bukkit.advancement.Advancement;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * 玩家事件 / Player events.
 */
public final class PlayerEvent {
    private PlayerEvent() {}

    /** 玩家加入 / A player joined */
    public static final Event<PlayerJoin> PLAYER_JOIN = EventFactory.createLoop(PlayerJoin.class);

    /** 玩家离开 / A player left */
    public static final Event<PlayerQuit> PLAYER_QUIT = EventFactory.createLoop(PlayerQuit.class);

    /** 玩家重生 / A player respawned */
    public static final Event<PlayerRespawn> PLAYER_RESPAWN = EventFactory.createLoop(PlayerRespawn.class);

    /** 玩家被复制（重生或离开末地）/ A player was cloned (respawn or leaving the End) */
    public static final Event<PlayerClone> PLAYER_CLONE = EventFactory.createLoop(PlayerClone.class);

    /** 玩家切换世界 / A player went to another world */
    public static final Event<ChangeDimension> CHANGE_DIMENSION = EventFactory.createLoop(ChangeDimension.class);

    /** 玩家完成进度 / A player completed an advancement */
    public static final Event<PlayerAdvancement> PLAYER_ADVANCEMENT = EventFactory.createLoop(PlayerAdvancement.class);

    /** 玩家合成物品 / A player crafted an item */
    public static final Event<CraftItem> CRAFT_ITEM = EventFactory.createLoop(CraftItem.class);

    /** 玩家取出熔炼产物 / A player took smelted items */
    public static final Event<SmeltItem> SMELT_ITEM = EventFactory.createLoop(SmeltItem.class);

    /** 玩家拾取物品前，可中断 / Before a player picks an item up; may interrupt */
    public static final Event<PickupItemPredicate> PICKUP_ITEM_PRE = EventFactory.createEventResult(PickupItemPredicate.class);

    /** 玩家拾取物品后 / After a player picked an item up */
    public static final Event<PickupItem> PICKUP_ITEM_POST = EventFactory.createLoop(PickupItem.class);

    /** 玩家打开容器 / A player opened an inventory */
    public static final Event<OpenMenu> OPEN_MENU = EventFactory.createLoop(OpenMenu.class);

    /** 玩家关闭容器 / A player closed an inventory */
    public static final Event<CloseMenu> CLOSE_MENU = EventFactory.createLoop(CloseMenu.class);

    /** 玩家攻击实体，可中断 / A player attacks an entity; may interrupt */
    public static final Event<AttackEntity> ATTACK_ENTITY = EventFactory.createEventResult(AttackEntity.class);

    /** 加入监听器 / Join listener */
    @FunctionalInterface
    public interface PlayerJoin {
        void process(Player player);
    }

    /** 离开监听器 / Quit listener */
    @FunctionalInterface
    public interface PlayerQuit {
        void process(Player player);
    }

    /** 重生监听器 / Respawn listener */
    @FunctionalInterface
    public interface PlayerRespawn {
        void process(Player player);
    }

    /** 复制监听器 / Clone listener */
    @FunctionalInterface
    public interface PlayerClone {
        void process(Player oldPlayer, Player newPlayer, boolean wonGame);
    }

    /** 切换世界监听器 / Change-dimension listener */
    @FunctionalInterface
    public interface ChangeDimension {
        void process(Player player, World oldLevel, World newLevel);
    }

    /** 进度监听器 / Advancement listener */
    @FunctionalInterface
    public interface PlayerAdvancement {
        void process(Player player, Advancement advancement);
    }

    /** 合成监听器 / Craft listener */
    @FunctionalInterface
    public interface CraftItem {
        void process(Player player, ItemStack crafted);
    }

    /** 熔炼监听器 / Smelt listener */
    @FunctionalInterface
    public interface SmeltItem {
        void process(Player player, ItemStack smelted);
    }

    /** 拾取前监听器 / Pre-pickup listener */
    @FunctionalInterface
    public interface PickupItemPredicate {
        EventResult process(Player player, Item entity, ItemStack stack);
    }

    /** 拾取后监听器 / Pickup listener */
    @FunctionalInterface
    public interface PickupItem {
        void process(Player player, Item entity, ItemStack stack);
    }

    /** 打开容器监听器 / Open-menu listener */
    @FunctionalInterface
    public interface OpenMenu {
        void process(Player player, Inventory menu);
    }

    /** 关闭容器监听器 / Close-menu listener */
    @FunctionalInterface
    public interface CloseMenu {
        void process(Player player, Inventory menu);
    }

    /** 攻击监听器 / Attack listener */
    @FunctionalInterface
    public interface AttackEntity {
        EventResult process(Player player, Entity target);
    }
}
