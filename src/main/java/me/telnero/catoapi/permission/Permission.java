/*
 * Wraps a predicate over class_2168 sources; the constructor is private, so each Permission comes
 * from all(), ofLevel or ofSource, and test forwards to that predicate.
 */
package me.telnero.catoapi.permission;

import java.util.function.Predicate;

import net.minecraft.class_2168;

/**
 * 谁可以执行命令：所有人、某个权限等级，或自定义条件。
 *
 * <p>Who may run a command: everyone, a permission level, or a custom test of the source.
 */
public final class Permission {
    private final Predicate<class_2168> test;

    private Permission(Predicate<class_2168> test) {
        this.test = test;
    }

    public static Permission all() {
        return new Permission(source -> true);
    }

    public static Permission ofLevel(int level) {
        int sanitized = CatoPermissions.sanitizeLevel(level);
        // The level is clamped once here, and the lambda captures the clamped value.
        return new Permission(source -> source.method_9259(sanitized));
    }

    public static Permission ofLevel(PermissionLevel level) {
        // A null PermissionLevel falls back to level 0, the same number PermissionLevel.ALL holds.
        return ofLevel(level != null ? level.getLevel() : 0);
    }

    public static Permission ofSource(Predicate<class_2168> predicate) {
        return new Permission(predicate);
    }

    public boolean test(class_2168 source) {
        return test.test(source);
    }
}
