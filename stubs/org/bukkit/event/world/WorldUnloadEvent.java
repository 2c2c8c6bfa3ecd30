// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): a world was unloaded.
package org.bukkit.event.world;

import org.bukkit.World;
import org.bukkit.event.Event;

/**
 * Not cancellable here, unlike Bukkit, where a listener can cancel the unload.
 */
public class WorldUnloadEvent extends Event {
    private final World world;

    public WorldUnloadEvent(World world) {
        this.world = world;
    }

    public World getWorld() { return world; }
}
