// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): an item lying in the world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
    private final ItemStack itemStack;

    public Item(ItemStack itemStack, Location location) {
        super("item", location);
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() { return itemStack; }
}
