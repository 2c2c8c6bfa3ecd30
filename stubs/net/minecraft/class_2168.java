// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): ServerCommandSource, who runs a server command.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    private final class_1297 entity;
    private final class_243 position;
    private final class_3218 world;
    private final int level;
    private final MinecraftServer server;

    public class_2168(class_1297 entity, class_243 position, class_3218 world, int level, MinecraftServer server) {
        this.entity = entity;
        this.position = position;
        this.world = world;
        this.level = level;
        this.server = server;
    }

    /** hasPermissionLevel(level) */
    public boolean method_9259(int level) { return this.level >= level; }

    /** getPlayer(): null when the source is not a player */
    public class_3222 method_44023() { return entity instanceof class_3222 player ? player : null; }

    /** getPosition() */
    public class_243 method_9222() { return position; }

    /** getServer() */
    public MinecraftServer method_9211() { return server; }
}
