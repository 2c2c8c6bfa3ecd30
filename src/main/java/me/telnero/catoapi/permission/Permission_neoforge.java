/*
 * Mirrors Permission over CommandSourceStack: a final predicate that is set only through all(),
 * ofLevel and ofSource, and test hands the source to it.
 */
package me.telnero.catoapi.permission;

import java.util.function.Predicate;

import net.minecraft.commands.CommandSourceStack;

/**
 * 谁可以执行命令：所有人、某个权限等级，或自定义条件。
 *
 * <p>Who may run a command: everyone, a permission level, or a custom test of the source.
 */
public final class Permission_neoforge {
    private final Predicate<CommandSourceStack> test;

    private Permission_neoforge(Predicate<CommandSourceStack> test) {
        this.test = test;
    }

    public static Permission_neoforge all() {
        return new Permission_neoforge(source -> true);
    }

    public static Permission_neoforge ofLevel(int level) {
        int sanitized = CatoPermissions_neoforge.sanitizeLevel(level);
        // ofLevel(10) clamps to 4 first, so the predicate checks source.hasPermission(4).
        return new Permission_neoforge(source -> source.hasPermission(sanitized));
    }

    public static Permission_neoforge ofLevel(PermissionLevel level) {
        // Null maps to level 0, which PermissionLevel.ALL also holds.
        return ofLevel(level != null ? level.getLevel() : 0);
    }

    public static Permission_neoforge ofSource(Predicate<CommandSourceStack> predicate) {
        // The predicate is stored as given, and test calls it directly.
        return new Permission_neoforge(predicate);
    }

    public boolean test(CommandSourceStack source) {
        return test.test(source);
    }
}
