// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): PlayerEntity.
package net.minecraft;

public class class_1657 extends class_1297 {
    public class_1657(class_1937 world, class_243 pos, String name) {
        super(world, pos, name);
    }

    /** sendMessage(message, overlay): shows the message to the player (printed here). */
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[" + method_5477().getString() + (overlay ? " action bar] " : " chat] ") + message.getString());
    }
}
