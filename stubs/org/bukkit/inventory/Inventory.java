// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): an inventory (a chest, a furnace...).
package org.bukkit.inventory;

/**
 * An empty class here, unlike Bukkit, where Inventory is an interface with contents methods.
 */
public class Inventory {
}
