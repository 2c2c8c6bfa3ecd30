/*
 * Clamps levels to 0-4 and checks a class_2168 source against either a Permission or a clamped
 * level.
 */
package me.telnero.catoapi.permission;

import net.minecraft.class_2168;

/**
 * 权限检查 / Permission checks.
 */
public final class CatoPermissions {
    private CatoPermissions() {}

    /** 限制在 0-4 / Clamp to 0-4 */
    public static int sanitizeLevel(int level) {
        // For example, 7 becomes min(4, 7) = 4 and -1 becomes max(0, -1) = 0.
        return Math.max(0, Math.min(4, level));
    }

    public static boolean hasPermission(class_2168 source, Permission permission) {
        // A null permission lets every source through.
        return permission == null || permission.test(source);
    }

    public static boolean hasPermission(class_2168 source, int level) {
        return source.method_9259(sanitizeLevel(level));
    }
}
