// Stand-in for CommandAPI (dev.jorel; its run time hooks a real Spigot/Paper server): who may run a command: everyone, operators, or holders of a permission node.
package dev.jorel.commandapi;

import org.bukkit.command.CommandSender;

public final class CommandPermission {
    public static final CommandPermission NONE = new CommandPermission(null, false);
    public static final CommandPermission OP = new CommandPermission(null, true);

    private final String node;
    private final boolean op;

    private CommandPermission(String node, boolean op) {
        this.node = node;
        this.op = op;
    }

    public static CommandPermission fromString(String node) {
        return new CommandPermission(node, false);
    }

    boolean test(CommandSender sender) {
        if (node != null) return sender.hasPermission(node);
        return !op || sender.isOp();
    }
}
