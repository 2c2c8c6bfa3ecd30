/*
 * Names the five levels 0 to 4, and each constant keeps its number for getLevel.
 */
package me.telnero.catoapi.permission;

/**
 * 原版权限等级 0-4 / Vanilla permission levels 0-4.
 */
public enum PermissionLevel {
    ALL(0),
    MODERATOR(1),
    GAMEMASTER(2),
    ADMIN(3),
    OWNER(4);

    private final int level;

    PermissionLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
