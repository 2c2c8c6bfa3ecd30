// Stand-in for Fabric Loader (needs the game): the loader: game folders, side, development flag, loaded mods.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.EnvType;

public class FabricLoader {
    private static FabricLoader instance;

    private final Path gameDir;
    private final EnvType environmentType;
    private final boolean developmentEnvironment;
    private final List<ModContainer> mods = new ArrayList<>();

    /** The host starts the loader for a game folder and side. */
    public FabricLoader(Path gameDir, EnvType environmentType, boolean developmentEnvironment) {
        this.gameDir = gameDir;
        this.environmentType = environmentType;
        this.developmentEnvironment = developmentEnvironment;
        instance = this;
    }

    public static FabricLoader getInstance() { return instance; }

    public Path getGameDir() { return gameDir; }

    public Path getConfigDir() { return gameDir.resolve("config"); }

    public EnvType getEnvironmentType() { return environmentType; }

    public boolean isDevelopmentEnvironment() { return developmentEnvironment; }

    /** The loaded mods; the host adds each mod it loads. */
    public List<ModContainer> getAllMods() { return mods; }

    public Optional<ModContainer> getModContainer(String id) {
        return mods.stream().filter(mod -> mod.getMetadata().getId().equals(id)).findFirst();
    }

    public boolean isModLoaded(String id) { return getModContainer(id).isPresent(); }
}
