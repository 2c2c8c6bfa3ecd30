// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): ResourceLocationArgument: a namespaced id.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;

/**
 * This stub's id reader stops at the next space, whereas the game stops at the first character not
 * allowed in an id.
 */
public class ResourceLocationArgument implements ArgumentType<ResourceLocation> {
    private ResourceLocationArgument() {}

    public static ResourceLocationArgument id() { return new ResourceLocationArgument(); }

    public static ResourceLocation getId(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, ResourceLocation.class);
    }

    @Override
    public ResourceLocation parse(StringReader reader) throws CommandSyntaxException {
        return ResourceLocation.read(reader);
    }
}
