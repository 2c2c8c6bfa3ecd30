// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): the server's worlds, players and services.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final List<World> worlds = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Messenger messenger = new Messenger();
    private final CommandMap commandMap = new CommandMap();
    private final Logger logger = Logger.getLogger("Minecraft");

    public PluginManager getPluginManager() { return pluginManager; }

    public BukkitScheduler getScheduler() { return scheduler; }

    public Messenger getMessenger() { return messenger; }

    public CommandMap getCommandMap() { return commandMap; }

    public Logger getLogger() { return logger; }

    public List<World> getWorlds() { return worlds; }

    /**
     * World names must match exactly here, while CraftBukkit looks worlds up by their lowercase
     * name, so a name in another case still finds the world there.
     */
    public World getWorld(String name) {
        for (World world : worlds) {
            if (world.getName().equals(name)) return world;
        }
        return null;
    }

    /** The players online; the host adds a player when one joins. */
    public Collection<Player> getOnlinePlayers() { return players; }

    public Player getPlayerExact(String name) {
        for (Player player : players) {
            if (player.getName().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        return commandMap.dispatch(sender, commandLine);
    }
}
