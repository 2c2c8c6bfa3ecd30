// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): CommandBuildContext, what item arguments look items up in.
package net.minecraft.commands;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.flag.FeatureFlagSet;

public interface CommandBuildContext {
    static CommandBuildContext simple(RegistryAccess registries, FeatureFlagSet enabledFeatures) {
        return new CommandBuildContext() { };
    }
}
