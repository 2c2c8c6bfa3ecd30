/*
 * Builds Event objects whose invoker is a dynamic proxy of the listener interface: a call on it
 * runs the same method on each registered listener in registration order. The proxy and the Event
 * share one list, so a listener registered later is seen by the next call. Loop events ignore
 * return values, while result events stop at the first EventResult that interrupts.
 */
package me.telnero.catoapi.spigot.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 创建事件 / Creates events.
 */
public final class EventFactory {
    private EventFactory() {}

    /** 每个监听器都会被调用 / Every listener runs */
    public static <T> Event<T> createLoop(Class<T> type) {
        return create(type, false);
    }

    /**
     * 依次调用监听器，直到某个监听器中断并返回其结果；否则返回 pass。
     * <p>Listeners run until one interrupts, and that result comes back; else pass.
     */
    public static <T> Event<T> createEventResult(Class<T> type) {
        return create(type, true);
    }

    @SuppressWarnings("unchecked")
    private static <T> Event<T> create(Class<T> type, boolean eventResult) {
        // A copy-on-write list lets a listener register another while the proxy iterates; that
        // loop keeps its snapshot, and the new listener runs from the next call.
        List<T> listeners = new CopyOnWriteArrayList<>();
        T invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // Object methods are not sent to listeners: equals and hashCode use proxy identity,
            // and any other, such as toString, runs on the listener list itself.
            if (method.getDeclaringClass() == Object.class) {
                return switch (method.getName()) {
                    case "equals" -> proxy == args[0];
                    case "hashCode" -> System.identityHashCode(proxy);
                    default -> method.invoke(listeners, args);
                };
            }
            for (T listener : listeners) {
                Object result;
                try {
                    result = method.invoke(listener, args);
                } catch (InvocationTargetException e) {
                    // Rethrows the listener's own exception instead of the reflective wrapper.
                    throw e.getCause();
                }
                // A return that is not an EventResult, or any return in a loop event, is ignored.
                if (eventResult && result instanceof EventResult r && r.interrupts()) return r;
            }
            return eventResult ? EventResult.pass() : null;
        });
        return new Event<>(invoker, listeners);
    }
}
