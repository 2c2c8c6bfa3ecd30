package me.telnero.catoapi.event;

/**
 * 监听器的返回结果：继续（pass）或中断（interrupt）。
 *
 * <p>What a listener returns: pass on to the next listener, or interrupt (which cancels the game's action).
 */
public final class EventResult {
    private static final EventResult PASS = new EventResult(false);
    private static final EventResult INTERRUPT = new EventResult(true);

    private final boolean interrupts;

    private EventResult(boolean interrupts) {
        this.interrupts = interrupts;
    }

    /** 继续执行后续监听器 / Let the next listener run */
    public static EventResult pass() { return PASS; }

    /** 中断：不再调用后续监听器，并取消游戏中的动作 / Stop here and cancel the game's action */
    public static EventResult interrupt() { return INTERRUPT; }

    public boolean interrupts() { return interrupts; }
}
