// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): MinecraftServer, its worlds and players.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final List<class_3218> worlds = new ArrayList<>();
    private final class_3324 playerManager = new class_3324();

    /** getPlayerManager() */
    public class_3324 method_3760() { return playerManager; }

    /** getWorlds() */
    public List<class_3218> method_3738() { return worlds; }
}
