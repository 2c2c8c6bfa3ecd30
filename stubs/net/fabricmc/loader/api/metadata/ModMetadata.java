// Stand-in for Fabric Loader (needs the game): a mod's fabric.mod.json data.
package net.fabricmc.loader.api.metadata;

import net.fabricmc.loader.api.Version;

public class ModMetadata {
    private final String id;
    private final String name;
    private final String version;

    public ModMetadata(String id, String name, String version) {
        this.id = id;
        this.name = name;
        this.version = version;
    }

    public String getId() { return id; }

    public String getName() { return name; }

    public Version getVersion() { return () -> version; }
}
