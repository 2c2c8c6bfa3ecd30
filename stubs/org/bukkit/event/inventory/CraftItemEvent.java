// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): a player took a crafted item.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class CraftItemEvent extends Event implements Cancellable {
    private final HumanEntity whoClicked;
    private final ItemStack currentItem;

    public CraftItemEvent(HumanEntity whoClicked, ItemStack currentItem) {
        this.whoClicked = whoClicked;
        this.currentItem = currentItem;
    }

    public HumanEntity getWhoClicked() { return whoClicked; }

    public ItemStack getCurrentItem() { return currentItem; }
}
