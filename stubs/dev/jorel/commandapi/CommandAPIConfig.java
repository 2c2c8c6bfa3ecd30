// Stand-in for CommandAPI (dev.jorel; its run time hooks a real Spigot/Paper server): the settings handed to CommandAPI.onLoad.
package dev.jorel.commandapi;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class CommandAPIConfig<T extends CommandAPIConfig<T>> {
    final JavaPlugin plugin;
    boolean silentLogs;

    protected CommandAPIConfig(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    @SuppressWarnings("unchecked")
    public T silentLogs(boolean silent) {
        this.silentLogs = silent;
        return (T) this;
    }
}
