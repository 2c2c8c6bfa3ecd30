// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): Vec3ArgumentType: x y z, each a number, "~" or "~n" (relative
// to the source's position).
package net.minecraft;

import java.util.function.Function;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2277 implements ArgumentType<Function<class_2168, class_243>> {
    private class_2277() {}

    /** vec3() */
    public static class_2277 method_9737() { return new class_2277(); }

    /** getVec3(context, name) */
    @SuppressWarnings("unchecked")
    public static class_243 method_9736(CommandContext<class_2168> context, String name) {
        return ((Function<class_2168, class_243>) context.getArgument(name, Function.class)).apply(context.getSource());
    }

    /**
     * A whole-number x or z stays as typed, where the game's vec3() centers it, 1 becoming 1.5;
     * local ^ coordinates are not read either.
     */
    @Override
    public Function<class_2168, class_243> parse(StringReader reader) throws CommandSyntaxException {
        return readCoordinates(reader);
    }

    static Function<class_2168, class_243> readCoordinates(StringReader reader) throws CommandSyntaxException {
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
            class_243 origin = source.method_9222();
            return new class_243(value[0] + (relative[0] ? origin.field_1352 : 0),
                    value[1] + (relative[1] ? origin.field_1351 : 0), value[2] + (relative[2] ? origin.field_1350 : 0));
        };
    }
}
