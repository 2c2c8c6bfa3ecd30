// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): RegistryAccess.
package net.minecraft.core;

public interface RegistryAccess {
    static RegistryAccess fromRegistryOfRegistries(Registry<? extends Registry<?>> registries) {
        return new RegistryAccess() { };
    }
}
