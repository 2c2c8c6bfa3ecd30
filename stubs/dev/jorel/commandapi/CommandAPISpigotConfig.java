// Stand-in for CommandAPI (dev.jorel; its run time hooks a real Spigot/Paper server): settings on Spigot.
package dev.jorel.commandapi;

import org.bukkit.plugin.java.JavaPlugin;

public class CommandAPISpigotConfig extends CommandAPIConfig<CommandAPISpigotConfig> {
    public CommandAPISpigotConfig(JavaPlugin plugin) {
        super(plugin);
    }
}
