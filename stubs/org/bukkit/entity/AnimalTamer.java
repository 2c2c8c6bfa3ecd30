// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): who can own a tamed animal.
package org.bukkit.entity;

public interface AnimalTamer {
    String getName();
}
