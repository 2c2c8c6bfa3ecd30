// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): FeatureFlags.
package net.minecraft.world.flag;

public final class FeatureFlags {
    /** VANILLA_FEATURES */
    public static final FeatureFlagSet DEFAULT_FLAGS = new FeatureFlagSet();

    private FeatureFlags() {}
}
