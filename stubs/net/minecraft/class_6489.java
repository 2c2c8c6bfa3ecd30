// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): GameVersion.
package net.minecraft;

public interface class_6489 {
    /** id(), such as 1.21.6 */
    String comp_4024();
}
