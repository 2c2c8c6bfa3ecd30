// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): an event that a handler can cancel.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
