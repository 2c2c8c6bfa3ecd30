// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): DimensionArgumentType: a world of the server by its dimension id.
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

/**
 * No suggestions are given here, while the game suggests the server's dimension ids.
 */
public class class_2181 implements ArgumentType<class_2960> {
    private class_2181() {}

    /** dimension() */
    public static class_2181 method_9288() { return new class_2181(); }

    /** getDimensionArgument(context, name) */
    public static class_3218 method_9289(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        class_2960 id = context.getArgument(name, class_2960.class);
        for (class_3218 world : context.getSource().method_9211().method_3738()) {
            if (world.method_27983().method_29177().equals(id)) return world;
        }
        throw new SimpleCommandExceptionType(new LiteralMessage("Unknown dimension '" + id + "'")).create();
    }

    @Override
    public class_2960 parse(StringReader reader) throws CommandSyntaxException {
        return class_2960.method_12835(reader);
    }
}
