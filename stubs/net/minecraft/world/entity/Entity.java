// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): Entity.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level world;
    private final Vec3 pos;
    private final String name;

    public Entity(Level world, Vec3 pos, String name) {
        this.world = world;
        this.pos = pos;
        this.name = name;
    }

    public Component getName() { return Component.literal(name); }

    public Level level() { return world; }

    public Vec3 position() { return pos; }
}
