/*
 * Answers the platform questions from NeoForge's FML. Flags name NeoForge, folders come from
 * FMLPaths, and mod lookups go through ModList, converting each IModInfo to a CatoMod.
 */
package me.telnero.catoapi.neoforge.platform;

import java.nio.file.Path;
import java.util.Collection;
import java.util.Optional;

import me.telnero.catoapi.platform.CatoMod;
import me.telnero.catoapi.platform.platform.PlatformProvider;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforgespi.language.IModInfo;

/**
 * NeoForge（FML）提供的平台信息 / What NeoForge's FML tells.
 */
public class NeoForgePlatformProvider implements PlatformProvider {

    @Override
    public boolean isFabric() { return false; }

    @Override
    public boolean isNeoForge() { return true; }

    @Override
    public boolean isForge() { return false; }

    @Override
    public Path getGameFolder() { return FMLPaths.GAMEDIR.get(); }

    @Override
    public Path getConfigFolder() { return FMLPaths.CONFIGDIR.get(); }

    /**
     * Unlike the Fabric provider, the mods folder comes from FML directly instead of being
     * resolved under the game folder.
     */
    @Override
    public Path getModsFolder() { return FMLPaths.MODSDIR.get(); }

    /**
     * Development mode is the negation of FML's production flag.
     */
    @Override
    public boolean isDevelopmentEnvironment() { return !FMLEnvironment.production; }

    @Override
    public boolean isModLoaded(String modId) { return ModList.get().isLoaded(modId); }

    @Override
    public Optional<CatoMod> getOptionalMod(String modId) {
        // Goes from container to mod info to CatoMod. An id that is not loaded yields an empty
        // Optional.
        return ModList.get().getModContainerById(modId).map(ModContainer::getModInfo).map(NeoForgePlatformProvider::toCatoMod);
    }

    @Override
    public Collection<CatoMod> getMods() {
        // Each call lists the mods again and returns an unmodifiable list.
        return ModList.get().getMods().stream().map(NeoForgePlatformProvider::toCatoMod).toList();
    }

    @Override
    public Collection<String> getModIds() {
        return ModList.get().getMods().stream().map(IModInfo::getModId).toList();
    }

    private static CatoMod toCatoMod(IModInfo mod) {
        // The name is the display name, and the version is the version object's toString text.
        return new CatoMod(mod.getModId(), mod.getDisplayName(), mod.getVersion().toString());
    }
}
