// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): PlayerManager, the server's players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    /** getPlayerList() */
    public List<class_3222> method_14571() { return players; }

    /** getPlayer(name) */
    public class_3222 method_14566(String name) {
        for (class_3222 player : players) {
            if (player.method_5477().getString().equalsIgnoreCase(name)) return player;
        }
        return null;
    }
}
