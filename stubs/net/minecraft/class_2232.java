// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): IdentifierArgumentType: a namespaced id.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Parses a command argument as a namespaced id; unlike the game's type, it offers no example ids.
 */
public class class_2232 implements ArgumentType<class_2960> {
    private class_2232() {}

    /** identifier() */
    public static class_2232 method_9441() { return new class_2232(); }

    /** getIdentifier(context, name) */
    public static class_2960 method_9443(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, class_2960.class);
    }

    @Override
    public class_2960 parse(StringReader reader) throws CommandSyntaxException {
        return class_2960.method_12835(reader);
    }
}
