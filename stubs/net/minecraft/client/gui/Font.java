// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): Font.
package net.minecraft.client.gui;

public class Font {
}
