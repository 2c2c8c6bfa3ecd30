// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): ItemStackArgumentType: an item by id.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2287 implements ArgumentType<class_2290> {
    private class_2287() {}

    /** itemStack(registryAccess) */
    public static class_2287 method_9776(class_7157 registryAccess) { return new class_2287(); }

    /** getItemStackArgument(context, name) */
    public static class_2290 method_9777(CommandContext<?> context, String name) {
        return context.getArgument(name, class_2290.class);
    }

    @Override
    public class_2290 parse(StringReader reader) throws CommandSyntaxException {
        // Accepts any well-formed id, known item or not, and no components, unlike the game.
        return new class_2290(class_2960.method_12835(reader));
    }
}
