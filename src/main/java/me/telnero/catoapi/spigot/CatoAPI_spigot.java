package me.telnero.catoapi.spigot;

import me.telnero.catoapi.spigot.event.internal.SpigotEventListener_spigot;
import dev.jorel.commandapi.CommandAPI;
import dev.jorel.commandapi.CommandAPISpigotConfig;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Spigot plugin entry point with a static init that stores the plugin, starts the event listener
 * and initialises networking. init then registers the config sync packet. onLoad and onEnable
 * drive CommandAPI's lifecycle, and onEnable calls init last. onDisable stops the listener before
 * disabling CommandAPI.
 */
public final class CatoAPI_spigot extends JavaPlugin {

    public static Plugin instance;

    public static void init(Plugin plugin) {
        instance = plugin;
        SpigotEventListener_spigot.init(plugin);
        me.telnero.catoapi.spigot.network.CatoNetwork.init(plugin);
        // Registered only after CatoNetwork.init has received the plugin.
        me.telnero.catoapi.spigot.network.CatoNetwork
                .registerPacket(me.telnero.catoapi.spigot.config.packet.ConfigSyncPacket.class);
    }

    @Override
    public void onLoad() {
        CommandAPI.onLoad(new CommandAPISpigotConfig(this).silentLogs(true));
    }

    @Override
    public void onEnable() {
        instance = this;

        CommandAPI.onEnable();

        init(this);
    }

    @Override
    public void onDisable() {
        SpigotEventListener_spigot.stop();
        CommandAPI.onDisable();
    }
}
