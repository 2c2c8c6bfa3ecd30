// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): LocalPlayer, the local player on the client.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends Player {
    public LocalPlayer(Level world, Vec3 pos, String name) {
        super(world, pos, name);
    }
}
