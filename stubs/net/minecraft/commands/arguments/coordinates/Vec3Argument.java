// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): Vec3Argument3ArgumentType: x y z, each a number, "~" or "~n" (relative
// to the source's position).
package net.minecraft.commands.arguments.coordinates;

import java.util.function.Function;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.phys.Vec3;

public class Vec3Argument implements ArgumentType<Function<CommandSourceStack, Vec3>> {
    private Vec3Argument() {}

    /** vec3() */
    public static Vec3Argument vec3() { return new Vec3Argument(); }

    /** getVec3(context, name) */
    @SuppressWarnings("unchecked")
    public static Vec3 getVec3(CommandContext<CommandSourceStack> context, String name) {
        return ((Function<CommandSourceStack, Vec3>) context.getArgument(name, Function.class)).apply(context.getSource());
    }

    /**
     * A whole-number x or z stays as typed here, where the game's vec3() centers it on the block,
     * 1 becoming 1.5; local ^ coordinates are not read either.
     */
    @Override
    public Function<CommandSourceStack, Vec3> parse(StringReader reader) throws CommandSyntaxException {
        return readCoordinates(reader);
    }

    static Function<CommandSourceStack, Vec3> readCoordinates(StringReader reader) throws CommandSyntaxException {
        double[] value = new double[3];
        boolean[] relative = new boolean[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                if (!reader.canRead() || reader.peek() != ' ') throw reader.error("Incomplete (expected 3 coordinates)");
                reader.skip();
            }
            relative[i] = reader.canRead() && reader.peek() == '~';
            if (relative[i]) reader.skip();
            if (!relative[i] || reader.canRead() && reader.peek() != ' ') value[i] = reader.readDouble();
        }
        return source -> {
            Vec3 origin = source.getPosition();
            return new Vec3(value[0] + (relative[0] ? origin.x : 0),
                    value[1] + (relative[1] ? origin.y : 0), value[2] + (relative[2] ? origin.z : 0));
        };
    }
}
