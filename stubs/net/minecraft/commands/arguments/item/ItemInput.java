// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): ItemInput, the item a command was given.
package net.minecraft.commands.arguments.item;

import net.minecraft.resources.ResourceLocation;

public class ItemInput {
    private final ResourceLocation item;

    public ItemInput(ResourceLocation item) {
        this.item = item;
    }

    public String getItemName() { return item.toString(); }
}
