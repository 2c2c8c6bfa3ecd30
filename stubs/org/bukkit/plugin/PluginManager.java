// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): registers plugins' listeners and calls events.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private record RegisteredHandler(Listener listener, Method method, EventHandler handler) {}

    private final List<RegisteredHandler> handlers = new ArrayList<>();

    /** Registers each {@code @EventHandler} method of the listener. */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler != null && method.getParameterCount() == 1) {
                handlers.add(new RegisteredHandler(listener, method, handler));
            }
        }
        handlers.sort(Comparator.comparing(h -> h.handler().priority()));
    }

    /** Calls the handlers of the event's type, by priority, skipping those that ignore a cancelled event. */
    public void callEvent(Event event) {
        for (RegisteredHandler h : handlers) {
            if (!h.method().getParameterTypes()[0].isInstance(event)) continue;
            if (h.handler().ignoreCancelled() && event instanceof Cancellable c && c.isCancelled()) continue;
            try {
                h.method().invoke(h.listener(), event);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new RuntimeException("Could not pass event " + event.getClass().getSimpleName(), e);
            }
        }
    }
}
