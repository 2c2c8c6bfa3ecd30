package me.telnero.catoapi.spigot.event.types;

import me.telnero.catoapi.spigot.event.Event;
import me.telnero.catoapi.spigot.event.EventFactory;

import org.bukkit.Server;
import org.bukkit.World;

/**
 * 服务器生命周期事件 / Server lifecycle events.
 */
public final class LifecycleEvent {
    private LifecycleEvent() {}

    /** 插件启用、服务器启动前 / Before the server starts (plugin enable) */
    public static final Event<ServerState> SERVER_BEFORE_START = EventFactory.createLoop(ServerState.class);

    /** 服务器启动中 / The server is starting */
    public static final Event<ServerState> SERVER_STARTING = EventFactory.createLoop(ServerState.class);

    /** API 初始化完成 / The API is set up */
    public static final Event<Setup> SETUP = EventFactory.createLoop(Setup.class);

    /** 服务器已启动 / The server has started */
    public static final Event<ServerState> SERVER_STARTED = EventFactory.createLoop(ServerState.class);

    /** 服务器停止中 / The server is stopping */
    public static final Event<ServerState> SERVER_STOPPING = EventFactory.createLoop(ServerState.class);

    /** 服务器已停止 / The server has stopped */
    public static final Event<ServerState> SERVER_STOPPED = EventFactory.createLoop(ServerState.class);

    /** 世界已加载 / A world was loaded */
    public static final Event<ServerLevelState> SERVER_LEVEL_LOAD = EventFactory.createLoop(ServerLevelState.class);

    /** 世界已卸载 / A world was unloaded */
    public static final Event<ServerLevelState> SERVER_LEVEL_UNLOAD = EventFactory.createLoop(ServerLevelState.class);

    /** 世界已保存 / A world was saved */
    public static final Event<ServerLevelState> SERVER_LEVEL_SAVE = EventFactory.createLoop(ServerLevelState.class);

    /** 服务器状态监听器 / Server state listener */
    @FunctionalInterface
    public interface ServerState {
        void process(Server server);
    }

    /** 初始化监听器 / Setup listener */
    @FunctionalInterface
    public interface Setup {
        void process();
    }

    /** 世界状态监听器 / World state listener */
    @FunctionalInterface
    public interface ServerLevelState {
        void process(World world);
    }
}
