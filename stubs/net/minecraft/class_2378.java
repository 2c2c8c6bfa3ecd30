// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): Registry.
package net.minecraft;

public interface class_2378<T> {
}
