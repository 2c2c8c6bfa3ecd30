package me.telnero.catoapi.spigot.event.types;

import me.telnero.catoapi.spigot.event.Event;
import me.telnero.catoapi.spigot.event.EventFactory;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * 每 tick 事件 / Tick events.
 */
public final class TickEvent {
    private TickEvent() {}

    /** 服务器 tick 开始 / Start of a server tick */
    public static final Event<ServerTick> SERVER_PRE = EventFactory.createLoop(ServerTick.class);

    /** 服务器 tick 结束 / End of a server tick */
    public static final Event<ServerTick> SERVER_POST = EventFactory.createLoop(ServerTick.class);

    /** 世界 tick 开始 / Start of a world tick */
    public static final Event<ServerLevelTick> SERVER_LEVEL_PRE = EventFactory.createLoop(ServerLevelTick.class);

    /** 世界 tick 结束 / End of a world tick */
    public static final Event<ServerLevelTick> SERVER_LEVEL_POST = EventFactory.createLoop(ServerLevelTick.class);

    /** 玩家 tick 开始 / Start of a player tick */
    public static final Event<PlayerTick> PLAYER_PRE = EventFactory.createLoop(PlayerTick.class);

    /** 玩家 tick 结束 / End of a player tick */
    public static final Event<PlayerTick> PLAYER_POST = EventFactory.createLoop(PlayerTick.class);

    /** 服务器 tick 监听器 / Server tick listener */
    @FunctionalInterface
    public interface ServerTick {
        void process(Server server);
    }

    /** 世界 tick 监听器 / World tick listener */
    @FunctionalInterface
    public interface ServerLevelTick {
        void process(World world);
    }

    /** 玩家 tick 监听器 / Player tick listener */
    @FunctionalInterface
    public interface PlayerTick {
        void process(Player player);
    }
}
