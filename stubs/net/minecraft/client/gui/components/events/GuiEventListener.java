// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): GuiEventListener, a part of a screen.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
}
