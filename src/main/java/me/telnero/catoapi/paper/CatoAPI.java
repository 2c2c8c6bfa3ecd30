/*
 * Entry point when running as a Paper plugin. CommandAPI is loaded in onLoad and enabled in
 * onEnable. Both static instance fields are set to this plugin before the shared Spigot setup
 * runs. On disable, the Spigot event listener stops before CommandAPI shuts down.
 */
package me.telnero.catoapi.paper;

import dev.jorel.commandapi.CommandAPI;
import dev.jorel.commandapi.CommandAPIPaperConfig;
import me.telnero.catoapi.spigot.event.internal.SpigotEventListener_spigot;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class CatoAPI extends JavaPlugin {

    public static Plugin instance;

    @Override
    public void onLoad() {
        CommandAPI.onLoad(new CommandAPIPaperConfig(this).silentLogs(true));
    }

    @Override
    public void onEnable() {
        instance = this;
        // Set before init so any Spigot-side code reading that field during setup sees this
        // plugin.
        me.telnero.catoapi.spigot.CatoAPI.instance = this;

        CommandAPI.onEnable();

        me.telnero.catoapi.spigot.CatoAPI.init(this);
    }

    @Override
    public void onDisable() {
        SpigotEventListener_spigot.stop();
        CommandAPI.onDisable();
    }
}
