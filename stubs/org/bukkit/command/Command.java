// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): a command in the server's command map.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {
    private final String name;
    private final List<String> aliases;

    protected Command(String name, List<String> aliases) {
        this.name = name;
        this.aliases = new ArrayList<>(aliases);
    }

    public String getName() { return name; }

    public List<String> getAliases() { return aliases; }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public abstract List<String> tabComplete(CommandSender sender, String alias, String[] args);
}
