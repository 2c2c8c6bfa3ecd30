// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): the server's commands by label, and their dispatch.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CommandMap {
    private final Map<String, Command> knownCommands = new LinkedHashMap<>();

    /** Registers the command under its name, its aliases and {@code prefix:name}. */
    public boolean register(String fallbackPrefix, Command command) {
        // Each label here overwrites whatever command already holds it, and the method always
        // returns true; Bukkit's SimpleCommandMap keeps existing labels, using only prefix:name
        // then, and returns false.
        List<String> labels = new ArrayList<>(command.getAliases());
        labels.add(0, command.getName());
        for (String label : labels) {
            knownCommands.put(label.toLowerCase(Locale.ROOT), command);
            knownCommands.put(fallbackPrefix + ":" + label.toLowerCase(Locale.ROOT), command);
        }
        return true;
    }

    public Command getCommand(String name) {
        return knownCommands.get(name.toLowerCase(Locale.ROOT));
    }

    public Map<String, Command> getKnownCommands() { return knownCommands; }

    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ", -1);
        Command command = getCommand(parts[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        return true;
    }

    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ", -1);
        if (parts.length == 1) return knownCommands.keySet().stream().filter(name -> name.startsWith(parts[0])).sorted().toList();
        Command command = getCommand(parts[0]);
        if (command == null) return new ArrayList<>();
        return command.tabComplete(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
    }
}
