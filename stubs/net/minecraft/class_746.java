// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): ClientPlayerEntity, the local player on the client.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_1937 world, class_243 pos, String name) {
        super(world, pos, name);
    }
}
