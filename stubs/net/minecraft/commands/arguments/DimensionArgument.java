// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): DimensionArgument: a world of the server by its dimension id.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

/**
 * Unlike the game's, this stub suggests no dimension ids, and its unknown-dimension error is a
 * literal English message rather than a translated one.
 */
public class DimensionArgument implements ArgumentType<ResourceLocation> {
    private DimensionArgument() {}

    public static DimensionArgument dimension() { return new DimensionArgument(); }

    public static ServerLevel getDimension(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        ResourceLocation id = context.getArgument(name, ResourceLocation.class);
        for (ServerLevel world : context.getSource().getServer().getAllLevels()) {
            if (world.dimension().location().equals(id)) return world;
        }
        throw new SimpleCommandExceptionType(new LiteralMessage("Unknown dimension '" + id + "'")).create();
    }

    @Override
    public ResourceLocation parse(StringReader reader) throws CommandSyntaxException {
        return ResourceLocation.read(reader);
    }
}
