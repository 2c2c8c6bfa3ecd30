// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;

public final class BuiltInRegistries {
    /** REGISTRIES, the registry of registries */
    public static final Registry<Registry<?>> REGISTRY = new Registry<>() { };

    private BuiltInRegistries() {}
}
