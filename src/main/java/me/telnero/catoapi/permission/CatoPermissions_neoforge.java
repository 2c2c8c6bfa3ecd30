/*
 * Does the same checks as CatoPermissions for a CommandSourceStack: a null Permission_neoforge
 * admits any source, and a level is clamped to 0-4 before source.hasPermission.
 */
package me.telnero.catoapi.permission;

import net.minecraft.commands.CommandSourceStack;

/**
 * 权限检查 / Permission_neoforge checks.
 */
public final class CatoPermissions_neoforge {
    private CatoPermissions_neoforge() {}

    /** 限制在 0-4 / Clamp to 0-4 */
    public static int sanitizeLevel(int level) {
        return Math.max(0, Math.min(4, level));
    }

    public static boolean hasPermission(CommandSourceStack source, Permission_neoforge permission) {
        return permission == null || permission.test(source);
    }

    public static boolean hasPermission(CommandSourceStack source, int level) {
        // Clamping first means a level of 9 asks for 4, and -3 asks for 0.
        return source.hasPermission(sanitizeLevel(level));
    }
}
