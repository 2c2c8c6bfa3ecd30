// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): Minecraft: the local player, the current screen,
// the textures and the integrated server.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.MinecraftServer;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer player;
    public Screen screen;
    public final Font font = new Font();
    /** The integrated server. */
    public MinecraftServer singleplayerServer;
    private final TextureManager textureManager = new TextureManager();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }

    public TextureManager getTextureManager() { return textureManager; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, 427, 240);
    }
}
