/*
 * Answers the common code's platform questions from Fabric Loader. Fixed flags name Fabric as the
 * loader, folders and dev mode come from the loader, and mod lookups turn each ModContainer's
 * metadata into a CatoMod of id, name and version text.
 */
package me.telnero.catoapi.fabric.platform;

import java.nio.file.Path;
import java.util.Collection;
import java.util.Optional;

import me.telnero.catoapi.platform.CatoMod;
import me.telnero.catoapi.platform.platform.PlatformProvider;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

/**
 * Fabric Loader 提供的平台信息 / What Fabric Loader tells.
 */
public class FabricPlatformProvider implements PlatformProvider {

    @Override
    public boolean isFabric() { return true; }

    @Override
    public boolean isNeoForge() { return false; }

    @Override
    public boolean isForge() { return false; }

    @Override
    public Path getGameFolder() { return FabricLoader.getInstance().getGameDir(); }

    @Override
    public Path getConfigFolder() { return FabricLoader.getInstance().getConfigDir(); }

    /**
     * The mods folder is resolved under the game folder rather than asked of the loader, so a game
     * folder of /game gives /game/mods.
     */
    @Override
    public Path getModsFolder() { return getGameFolder().resolve("mods"); }

    @Override
    public boolean isDevelopmentEnvironment() { return FabricLoader.getInstance().isDevelopmentEnvironment(); }

    @Override
    public boolean isModLoaded(String modId) { return FabricLoader.getInstance().isModLoaded(modId); }

    @Override
    public Optional<CatoMod> getOptionalMod(String modId) {
        // An id that is not loaded gives an empty Optional, not an exception.
        return FabricLoader.getInstance().getModContainer(modId).map(FabricPlatformProvider::toCatoMod);
    }

    @Override
    public Collection<CatoMod> getMods() {
        // Each call builds a fresh, unmodifiable list from the loader's current mods.
        return FabricLoader.getInstance().getAllMods().stream().map(FabricPlatformProvider::toCatoMod).toList();
    }

    @Override
    public Collection<String> getModIds() {
        // Ids are read from the metadata directly, without building CatoMod objects.
        return FabricLoader.getInstance().getAllMods().stream().map(mod -> mod.getMetadata().getId()).toList();
    }

    private static CatoMod toCatoMod(ModContainer mod) {
        // The version is the friendly string form of the loader's version object.
        return new CatoMod(mod.getMetadata().getId(), mod.getMetadata().getName(),
                mod.getMetadata().getVersion().getFriendlyString());
    }
}
