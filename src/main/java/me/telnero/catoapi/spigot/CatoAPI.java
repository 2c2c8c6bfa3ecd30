/*
 * Spigot plugin entry point that also exposes its setup as a static init method. init stores the
 * plugin, starts the event listener, initialises networking, then registers the config sync
 * packet. onEnable enables CommandAPI before calling init. onDisable stops the event listener,
 * then disables CommandAPI.
 */
package me.telnero.catoapi.spigot;

import dev.jorel.commandapi.CommandAPI;
import dev.jorel.commandapi.CommandAPISpigotConfig;
import me.telnero.catoapi.spigot.event.internal.SpigotEventListener_spigot;
import me.telnero.catoapi.spigot.network.CatoNetwork;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class CatoAPI extends JavaPlugin {

    public static Plugin instance;

    public static void init(Plugin plugin) {
        // Set again here because init can be called with another plugin, which then replaces the
        // stored instance.
        instance = plugin;
        SpigotEventListener_spigot.init(plugin);
        // Networking is initialised before any packet is registered.
        CatoNetwork.init(plugin);

        // Register common packets
        CatoNetwork.registerPacket(me.telnero.catoapi.spigot.config.packet.ConfigSyncPacket.class);
    }

    @Override
    public void onLoad() {
        CommandAPI.onLoad(new CommandAPISpigotConfig(this).silentLogs(true));
    }

    @Override
    public void onEnable() {
        instance = this;

        CommandAPI.onEnable();

        // Runs after CommandAPI.onEnable, so CommandAPI is enabled before the event listener and
        // network start.
        init(this);
    }

    @Override
    public void onDisable() {
        SpigotEventListener_spigot.stop();
        CommandAPI.onDisable();
    }
}
