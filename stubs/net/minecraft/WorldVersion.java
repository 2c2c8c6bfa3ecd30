// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): WorldVersion.
package net.minecraft;

public interface WorldVersion {
    /** id(), such as 1.21.6 */
    String id();
}
