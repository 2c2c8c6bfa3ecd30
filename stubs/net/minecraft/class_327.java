// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): TextRenderer.
package net.minecraft;

public class class_327 {
}
