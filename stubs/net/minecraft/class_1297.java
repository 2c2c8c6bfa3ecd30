// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): Entity.
package net.minecraft;

public class class_1297 {
    private final class_1937 world;
    private final class_243 pos;
    private final String name;

    public class_1297(class_1937 world, class_243 pos, String name) {
        this.world = world;
        this.pos = pos;
        this.name = name;
        // Joins the world on construction; the game's constructor does not.
        world.entities.add(this);
    }

    /** getName() */
    public class_2561 method_5477() { return class_2561.method_43470(name); }

    /** getWorld() */
    public class_1937 method_37908() { return world; }

    /** getPos() */
    public class_243 method_19538() { return pos; }
}
