// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): Button, and its builder and press action.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class Button implements GuiEventListener {
    private final Component message;
    private final OnPress onPress;

    protected Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    /** onPress(): the player clicked the button */
    public void onPress() { onPress.onPress(this); }

    public Component getMessage() { return message; }

    /** PressAction */
    @FunctionalInterface
    public interface OnPress {
        void onPress(Button button);
    }

    /** Builder */
    public static class Builder {
        private final Component message;
        private final OnPress onPress;

        Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder bounds(int x, int y, int width, int height) { return this; }

        public Button build() { return new Button(message, onPress); }
    }
}
