// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): FeatureFlagSet.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
}
