// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): a stack of items.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
    /**
     * Type and amount are fixed here; Bukkit's ItemStack has setters for both.
     */
    private final Material type;
    private final int amount;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }

    @Override
    public String toString() { return "ItemStack{" + type + " x " + amount + "}"; }
}
