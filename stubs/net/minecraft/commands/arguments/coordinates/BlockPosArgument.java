// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): BlockPosArgument: x y z as for a position, floored to a block.
package net.minecraft.commands.arguments.coordinates;

import java.util.function.Function;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

/**
 * getLoadedBlockPos here only floors the coordinates; the game's also throws when the block is
 * unloaded or outside the world.
 */
public class BlockPosArgument implements ArgumentType<Function<CommandSourceStack, Vec3>> {
    private BlockPosArgument() {}

    public static BlockPosArgument blockPos() { return new BlockPosArgument(); }

    @SuppressWarnings("unchecked")
    public static BlockPos getLoadedBlockPos(CommandContext<CommandSourceStack> context, String name) {
        Vec3 pos = ((Function<CommandSourceStack, Vec3>) context.getArgument(name, Function.class)).apply(context.getSource());
        return new BlockPos((int) Math.floor(pos.x), (int) Math.floor(pos.y), (int) Math.floor(pos.z));
    }

    @Override
    public Function<CommandSourceStack, Vec3> parse(StringReader reader) throws CommandSyntaxException {
        return Vec3Argument.readCoordinates(reader);
    }
}
