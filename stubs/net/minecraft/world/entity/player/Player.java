// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): Player.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player extends Entity {
    public Player(Level world, Vec3 pos, String name) {
        super(world, pos, name);
    }

    /** sendMessage(message, overlay): shows the message to the player (printed here). */
    public void displayClientMessage(Component message, boolean overlay) {
        System.out.println("[" + getName().getString() + (overlay ? " action bar] " : " chat] ") + message.getString());
    }
}
