// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): MinecraftClient: the local player, the current screen,
// the textures and the integrated server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;

    /** player */
    public class_746 field_1724;
    /** currentScreen */
    public class_437 field_1755;
    /** textRenderer */
    public final class_327 field_1772 = new class_327();
    /** server: the integrated server */
    public MinecraftServer field_1766;
    private final class_1060 textureManager = new class_1060();

    public class_310() {
        instance = this;
    }

    /** getInstance() */
    public static class_310 method_1551() { return instance; }

    /** getTextureManager() */
    public class_1060 method_1531() { return textureManager; }

    /** setScreen(screen) */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 427, 240);
    }
}
