// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): Level.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;

public class Level {
    private final ResourceKey<Level> registryKey;
    private final MinecraftServer server;

    public Level(ResourceKey<Level> registryKey, MinecraftServer server) {
        this.registryKey = registryKey;
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    public ResourceKey<Level> dimension() { return registryKey; }
}
