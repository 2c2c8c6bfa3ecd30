// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): the base of server events.
package org.bukkit.event;

public abstract class Event {
    /**
     * Bukkit's Event has no such flag; here every event carries one.
     */
    private boolean cancelled;

    /** For the events that implement {@link Cancellable}. */
    public boolean isCancelled() { return cancelled; }

    /** For the events that implement {@link Cancellable}. */
    public void setCancelled(boolean cancel) { this.cancelled = cancel; }
}
