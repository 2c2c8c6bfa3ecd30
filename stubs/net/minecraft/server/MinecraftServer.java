// Stand-in for Minecraft 1.21.6 (needs the game): MinecraftServer, its worlds and players (the one class with
// the same name in both mappings; it holds both sets of members).
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final List<class_3218> worlds = new ArrayList<>();
    private final class_3324 playerManager = new class_3324();
    private final List<ServerLevel> levels = new ArrayList<>();
    private final PlayerList playerList = new PlayerList();

    /** getPlayerManager() */
    public class_3324 method_3760() { return playerManager; }

    /** getWorlds() */
    public List<class_3218> method_3738() { return worlds; }

    // Under Mojang's names, as NeoForge calls them:

    public PlayerList getPlayerList() { return playerList; }

    public List<ServerLevel> getAllLevels() { return levels; }
}
