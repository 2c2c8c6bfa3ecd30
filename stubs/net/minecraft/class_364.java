// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): Element, a part of a screen.
package net.minecraft;

public interface class_364 {
}
