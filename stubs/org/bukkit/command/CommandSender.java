// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): who runs a command.
package org.bukkit.command;

public interface CommandSender {
    String getName();

    boolean isOp();

    boolean hasPermission(String name);

    void sendMessage(String message);
}
