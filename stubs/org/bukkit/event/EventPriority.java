// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): the order handlers run in, first to last.
package org.bukkit.event;

public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
