// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): a lightning bolt.
package org.bukkit.entity;

import org.bukkit.Location;

public class LightningStrike extends Entity {
    public LightningStrike(Location location) {
        super("lightning_bolt", location);
    }
}
