/*
 * Boots a plugin the way a server does and then drives it from standard input. main reads the main
 * class from the chosen descriptor, creates it reflectively and runs onLoad, then onEnable. A
 * dependent plugin then registers its listeners and command, and only after that do the world and
 * server load events fire. One opped player joins. Each input line ticks the scheduler and is then
 * routed as a completion query, a command or chat. When input ends, or a line reads stop or quit,
 * a quit event fires and the plugin is disabled.
 */
package example;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import me.telnero.catoapi.spigot.command.CatoCommands_spigot;
import me.telnero.catoapi.spigot.event.types.LifecycleEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRegisterChannelEvent;
import org.bukkit.event.server.ServerLoadEvent;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Runs the CatoAPI plugin in the Bukkit stand-in as a Spigot ({@code plugin.yml}) or Paper
 * ({@code paper-plugin.yml}) server would: load, enable, a player joins; each line typed is the player's
 * command ({@code /...}), a request for its completions as Tab does ({@code ?/...}) or chat; {@code stop}
 * disables the plugin.
 */
public final class BukkitExample {

    public static void main(String[] args) throws Exception {
        // Only an exact first argument of paper selects paper-plugin.yml; any other argument, or
        // none, falls back to plugin.yml.
        String descriptor = args.length > 0 && args[0].equals("paper") ? "paper-plugin.yml" : "plugin.yml";
        String mainClass = null;
        try (InputStream in = BukkitExample.class.getClassLoader().getResourceAsStream(descriptor)) {
            // This scans lines instead of parsing YAML: each line that starts with main:
            // overwrites mainClass, so the last such line wins. If no line matches, mainClass
            // stays null and Class.forName below throws.
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                if (line.startsWith("main:")) mainClass = line.substring(5).trim();
            }
        }

        Server server = new Server();
        // Set before the plugin is created so that the static Bukkit calls made further down in
        // main reach this server.
        Bukkit.setServer(server);
        World world = new World("world");
        server.getWorlds().add(world);
        server.getWorlds().add(new World("world_nether"));
        PluginManager plugins = server.getPluginManager();

        // The main class must have a no-argument constructor, and the cast fails unless it extends
        // JavaPlugin.
        JavaPlugin plugin = (JavaPlugin) Class.forName(mainClass).getDeclaredConstructor().newInstance();
        System.out.println("Loading " + mainClass + " from " + descriptor);
        plugin.onLoad();
        plugin.onEnable();
        // Runs after the plugin's onEnable and before the load events below, so the dependent code
        // registers against an enabled API.
        enableDependentPlugin();
        // Both worlds each get a WorldLoadEvent, overworld first, and only then does the single
        // ServerLoadEvent fire.
        for (World w : server.getWorlds()) plugins.callEvent(new WorldLoadEvent(w));
        plugins.callEvent(new ServerLoadEvent());

        Player player = new Player("Steve", new Location(world, 0, 64, 0));
        player.setOp(true);
        // Outgoing plugin messages are not decoded; only the channel and the payload length are
        // printed.
        player.setConnection((channel, p, message) ->
                System.out.println("[client] plugin message on " + channel + ": " + message.length + " bytes"));
        // Added to the online list before PlayerJoinEvent fires, so join handlers that look
        // through online players find Steve.
        server.getOnlinePlayers().add(player);
        plugins.callEvent(new PlayerJoinEvent(player));
        plugins.callEvent(new PlayerRegisterChannelEvent(player, "catoapi:config_sync"));
        System.out.println("Steve joined. Type /commands or chat; 'stop' stops the server.");

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // The loop ends at end of input (a null line) or on an exact stop or quit.
        for (String line = input.readLine(); line != null && !line.equals("stop") && !line.equals("quit"); line = input.readLine()) {
            // The scheduler advances one tick per line, before the line is handled, so scheduled
            // tasks only progress as input arrives.
            server.getScheduler().tick();
            if (line.startsWith("?/")) {
                // The text after ?/ goes to tabComplete without a slash; for example, ?/hi St asks
                // for completions of hi St.
                System.out.println("[completions] " + String.join(" ", Bukkit.getCommandMap().tabComplete(player, line.substring(2))));
            } else if (line.startsWith("/")) {
                // The leading slash is stripped, so /hi Steve 3 dispatches hi Steve 3 as the
                // player.
                Bukkit.dispatchCommand(player, line.substring(1));
            } else if (!line.isBlank()) {
                AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, line);
                plugins.callEvent(chat);
                // Chat is echoed only when no listener cancelled the event; blank lines never
                // reach this branch.
                if (!chat.isCancelled()) System.out.println("<Steve> " + line);
            }
        }
        // The quit event fires before onDisable, while the plugin's listeners are still active.
        plugins.callEvent(new PlayerQuitEvent(player));
        plugin.onDisable();
    }

    /** What another plugin that uses CatoAPI would do: one command, and a lifecycle listener. */
    private static void enableDependentPlugin() {
        LifecycleEvent.SERVER_STARTED.register(server -> System.out.println("[demo] server started"));
        LifecycleEvent.SERVER_STOPPED.register(server -> System.out.println("[demo] server stopped"));
        // Registers hello with the alias hi, a player argument and an int argument whose true flag
        // marks it optional. A missing times arrives as null and is shown as 1, so /hi Steve
        // replies Hello, Steve x1.
        CatoCommands_spigot.create("hello").alias("hi").playerArg("target").intArg("times", true)
                .executes((sender, target, times) ->
                        sender.sendMessage("Hello, " + target.getName() + " x" + (times == null ? 1 : times)))
                .register();
    }
}
