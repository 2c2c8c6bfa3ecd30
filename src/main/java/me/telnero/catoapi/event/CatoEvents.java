package me.telnero.catoapi.event;

/**
 * 通用事件入口：{@link #init()} 启动平台入口交给的事件桥接（把游戏事件转发给 Cato 事件）。
 *
 * <p>Common events: {@link #init()} starts the bridge that the platform's start handed in, which
 * forwards the game's events to Cato's.
 */
public final class CatoEvents {
    private static Runnable bridge;

    private CatoEvents() {}

    public static void setBridge(Runnable platformBridge) {
        bridge = platformBridge;
    }

    public static void init() {
        if (bridge != null) bridge.run();
    }
}
