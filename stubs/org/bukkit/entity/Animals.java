// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): an animal.
package org.bukkit.entity;

import org.bukkit.Location;

public class Animals extends LivingEntity {
    public Animals(String name, Location location) {
        super(name, location);
    }
}
