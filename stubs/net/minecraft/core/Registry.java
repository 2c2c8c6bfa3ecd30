// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): Registry.
package net.minecraft.core;

public interface Registry<T> {
}
