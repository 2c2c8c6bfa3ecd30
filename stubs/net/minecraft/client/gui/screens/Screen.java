// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): Screen, with the widgets its init() adds.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    private final Component title;
    private final List<GuiEventListener> children = new ArrayList<>();
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() { return title; }

    /** init(client, width, height): clears the widgets and adds them again */
    public final void init(Minecraft client, int width, int height) {
        this.minecraft = client;
        this.font = client.font;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected void init() {}

    protected <T extends GuiEventListener> T addRenderableWidget(T child) {
        children.add(child);
        return child;
    }

    public List<? extends GuiEventListener> children() { return children; }
}
