// Stand-in for NeoForge / FML (needs the game; the event bus itself is the real net.neoforged:bus): a mod's neoforge.mods.toml data.
package net.neoforged.neoforgespi.language;

import org.apache.maven.artifact.versioning.ArtifactVersion;

public interface IModInfo {
    String getModId();

    String getDisplayName();

    ArtifactVersion getVersion();
}
