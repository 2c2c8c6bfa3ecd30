package me.telnero.catoapi.platform.platform;

import java.nio.file.Path;
import java.util.Collection;
import java.util.Optional;

import me.telnero.catoapi.platform.CatoMod;

/**
 * 平台（加载器）提供的信息，由平台入口交给 {@link me.telnero.catoapi.platform.CatoPlatform}。
 *
 * <p>What the loader tells, handed to {@link me.telnero.catoapi.platform.CatoPlatform} by the platform's start.
 */
public interface PlatformProvider {
    boolean isFabric();

    boolean isNeoForge();

    boolean isForge();

    Path getGameFolder();

    Path getConfigFolder();

    Path getModsFolder();

    boolean isDevelopmentEnvironment();

    boolean isModLoaded(String modId);

    Optional<CatoMod> getOptionalMod(String modId);

    Collection<CatoMod> getMods();

    Collection<String> getModIds();
}
