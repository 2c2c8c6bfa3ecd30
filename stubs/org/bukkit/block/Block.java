// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): a block in a world.
package org.bukkit.block;

import org.bukkit.Location;

public class Block {
    private final Location location;

    public Block(Location location) {
        this.location = location;
    }

    public Location getLocation() { return location; }
}
