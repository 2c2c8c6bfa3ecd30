// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): EditBox, an editable line of text.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class EditBox implements GuiEventListener {
    private final Component message;
    private String text = "";

    public EditBox(Font textRenderer, int x, int y, int width, int height, Component message) {
        this.message = message;
    }

    public void setValue(String text) { this.text = text; }

    public String getValue() { return text; }

    public Component getMessage() { return message; }
}
