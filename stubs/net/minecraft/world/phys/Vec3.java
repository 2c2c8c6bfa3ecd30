// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): Vec33d, a position.
package net.minecraft.world.phys;

public class Vec3 {
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
