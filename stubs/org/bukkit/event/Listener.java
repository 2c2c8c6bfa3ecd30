// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): marks a class whose @EventHandler methods handle events.
package org.bukkit.event;

public interface Listener {
}
