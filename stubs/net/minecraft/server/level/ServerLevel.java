// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): ServerLevel, a world of the server; it joins the server's worlds.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(MinecraftServer server, ResourceKey<Level> registryKey) {
        super(registryKey, server);
        server.getAllLevels().add(this);
    }
}
