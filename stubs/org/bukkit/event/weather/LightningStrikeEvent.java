// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): lightning struck.
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.entity.LightningStrike;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Lacks Bukkit's getCause, and extends Event directly rather than WeatherEvent.
 */
public class LightningStrikeEvent extends Event implements Cancellable {
    private final World world;
    private final LightningStrike lightning;

    public LightningStrikeEvent(World world, LightningStrike lightning) {
        this.world = world;
        this.lightning = lightning;
    }

    public World getWorld() { return world; }

    public LightningStrike getLightning() { return lightning; }
}
