// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): ServerExplosion, an explosion on the server.
package net.minecraft.world.level;

public class ServerExplosion {
}
