// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): a living entity.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {
    public LivingEntity(String name, Location location) {
        super(name, location);
    }
}
