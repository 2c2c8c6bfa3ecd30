// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): ItemArgument: an item by id.
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.resources.ResourceLocation;

/**
 * Ignores the build context and accepts any valid id, whereas the game rejects unregistered items.
 */
public class ItemArgument implements ArgumentType<ItemInput> {
    private ItemArgument() {}

    public static ItemArgument item(CommandBuildContext registryAccess) { return new ItemArgument(); }

    public static ItemInput getItem(CommandContext<?> context, String name) {
        return context.getArgument(name, ItemInput.class);
    }

    @Override
    public ItemInput parse(StringReader reader) throws CommandSyntaxException {
        return new ItemInput(ResourceLocation.read(reader));
    }
}
