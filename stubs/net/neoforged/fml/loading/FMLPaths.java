// Stand-in for NeoForge / FML (needs the game; the event bus itself is the real net.neoforged:bus): the game's folders.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(""), MODSDIR("mods"), CONFIGDIR("config");

    private final String relative;
    private Path absolute;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public static void loadAbsolutePaths(Path rootPath) {
        for (FMLPaths path : values()) path.absolute = rootPath.resolve(path.relative).toAbsolutePath().normalize();
    }

    public Path get() { return absolute; }
}
