// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): BlockPosArgumentType: x y z as for a position, floored to a block.
package net.minecraft;

import java.util.function.Function;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2262 implements ArgumentType<Function<class_2168, class_243>> {
    private class_2262() {}

    /** blockPos() */
    public static class_2262 method_9698() { return new class_2262(); }

    /** getLoadedBlockPos(context, name) */
    @SuppressWarnings("unchecked")
    public static class_2338 method_9696(CommandContext<class_2168> context, String name) {
        class_243 pos = ((Function<class_2168, class_243>) context.getArgument(name, Function.class)).apply(context.getSource());
        return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
    }

    @Override
    public Function<class_2168, class_243> parse(StringReader reader) throws CommandSyntaxException {
        return class_2277.readCoordinates(reader);
    }
}
