// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): SharedConstants.
package net.minecraft;

public final class SharedConstants {
    private SharedConstants() {}

    public static WorldVersion getCurrentVersion() {
        return () -> "1.21.6";
    }
}
