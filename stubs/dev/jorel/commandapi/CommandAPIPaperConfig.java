// Stand-in for CommandAPI (dev.jorel; its run time hooks a real Spigot/Paper server): settings on Paper.
package dev.jorel.commandapi;

import org.bukkit.plugin.java.JavaPlugin;

public class CommandAPIPaperConfig extends CommandAPIConfig<CommandAPIPaperConfig> {
    public CommandAPIPaperConfig(JavaPlugin plugin) {
        super(plugin);
    }
}
