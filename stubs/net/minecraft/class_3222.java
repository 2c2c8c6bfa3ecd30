// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): ServerPlayerEntity, a player on the server.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 world, class_243 pos, String name) {
        super(world, pos, name);
        world.method_8503().method_3760().method_14571().add(this);
    }

    /** getServerWorld() */
    public class_3218 method_51469() { return (class_3218) method_37908(); }
}
