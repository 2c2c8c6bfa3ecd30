package me.telnero.catoapi.event;

import java.util.List;

/**
 * 一个可注册监听器的事件；{@link #invoker()} 依次调用它们。
 *
 * <p>An event that listeners register on; {@link #invoker()} calls them.
 *
 * @param <T> 监听器类型 / Listener type
 */
public final class Event<T> {
    private final T invoker;
    private final List<T> listeners;

    Event(T invoker, List<T> listeners) {
        this.invoker = invoker;
        this.listeners = listeners;
    }

    /** 调用全部监听器的调用器 / The invoker that calls the listeners */
    public T invoker() { return invoker; }

    /** 注册监听器 / Register a listener */
    public void register(T listener) { listeners.add(listener); }
}
