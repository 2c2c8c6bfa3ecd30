// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): ServerPlayer, a player on the server.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel world, Vec3 pos, String name) {
        super(world, pos, name);
        world.getServer().getPlayerList().getPlayers().add(this);
    }
}
