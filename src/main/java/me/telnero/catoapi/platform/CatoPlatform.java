/*
 * Holds the platform provider in a static field and forwards loader questions to it. When no
 * provider has been set, every query has a fallback. Loader checks, the development flag and
 * isModLoaded return false, and mod lookups return empty. The game folder becomes the working
 * directory. The config and mods folders resolve beneath it.
 */
package me.telnero.catoapi.platform;

import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import me.telnero.catoapi.platform.platform.PlatformProvider;

public class CatoPlatform {
    /**
     * Stays null until setProvider is called, which the null checks in every delegating method
     * rely on.
     */
    private static PlatformProvider provider;

    /**
     * Replaces any earlier provider, and null puts all queries back on their fallbacks.
     */
    public static void setProvider(PlatformProvider p) {
        provider = p;
    }

    public static PlatformProvider getProvider() {
        return provider;
    }

    public static boolean isFabric() {
        return provider != null && provider.isFabric();
    }

    public static boolean isNeoForge() {
        return provider != null && provider.isNeoForge();
    }

    public static boolean isForge() {
        return provider != null && provider.isForge();
    }

    public static Path getGameFolder() {
        return provider != null ? provider.getGameFolder() : Path.of(".");
    }

    public static Path getConfigFolder() {
        // Without a provider this gives ./config, derived from the "." game folder fallback.
        return provider != null ? provider.getConfigFolder() : getGameFolder().resolve("config");
    }

    public static Path getModsFolder() {
        return provider != null ? provider.getModsFolder() : getGameFolder().resolve("mods");
    }

    public static boolean isDevelopmentEnvironment() {
        return provider != null && provider.isDevelopmentEnvironment();
    }

    public static String getMinecraftVersion() {
        return net.minecraft.class_155.method_16673().comp_4024();
    }

    public static boolean isModLoaded(String modId) {
        return provider != null && provider.isModLoaded(modId);
    }

    public static CatoMod getMod(String modId) {
        // Turns an empty lookup, including when no provider is set, into an
        // IllegalArgumentException naming the mod.
        return getOptionalMod(modId).orElseThrow(() -> new IllegalArgumentException("Mod " + modId + " is not loaded!"));
    }

    public static Optional<CatoMod> getOptionalMod(String modId) {
        return provider != null ? provider.getOptionalMod(modId) : Optional.empty();
    }

    public static Collection<CatoMod> getMods() {
        return provider != null ? provider.getMods() : List.of();
    }

    public static Collection<String> getModIds() {
        return provider != null ? provider.getModIds() : List.of();
    }
}
