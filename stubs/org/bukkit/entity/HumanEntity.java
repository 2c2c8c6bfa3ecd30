// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): a human (a player).
package org.bukkit.entity;

import org.bukkit.Location;

public class HumanEntity extends LivingEntity implements AnimalTamer {
    public HumanEntity(String name, Location location) {
        super(name, location);
    }
}
