// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): CommandSourceStack, who runs a server command.
package net.minecraft.commands;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack implements SharedSuggestionProvider {
    private final Entity entity;
    private final Vec3 position;
    private final ServerLevel world;
    private final int level;
    private final MinecraftServer server;

    public CommandSourceStack(Entity entity, Vec3 position, ServerLevel world, int level, MinecraftServer server) {
        this.entity = entity;
        this.position = position;
        this.world = world;
        this.level = level;
        this.server = server;
    }

    public boolean hasPermission(int level) { return this.level >= level; }

    /** getPlayer(): null when the source is not a player */
    public ServerPlayer getPlayer() { return entity instanceof ServerPlayer player ? player : null; }

    public Vec3 getPosition() { return position; }

    public MinecraftServer getServer() { return server; }
}
