// Stand-in for CommandAPI (dev.jorel; its run time hooks a real Spigot/Paper server): its lifecycle, and errors for executors.
package dev.jorel.commandapi;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import dev.jorel.commandapi.exceptions.WrapperCommandSyntaxException;

import org.bukkit.Bukkit;

public final class CommandAPI {
    static final List<CommandAPICommand> PENDING = new ArrayList<>();
    static final List<CommandAPICommand> REGISTERED = new ArrayList<>();
    static CommandAPIConfig<?> config;
    static boolean enabled;

    private CommandAPI() {}

    public static void onLoad(CommandAPIConfig<?> config) {
        CommandAPI.config = config;
    }

    /** Hooks into the server: the commands registered so far go into its command map. */
    public static void onEnable() {
        if (config == null) throw new IllegalStateException("CommandAPI.onLoad was not called");
        enabled = true;
        for (CommandAPICommand command : PENDING) command.addToCommandMap();
        PENDING.clear();
    }

    /** Takes this CommandAPI's commands out of the server's command map. */
    public static void onDisable() {
        for (CommandAPICommand command : REGISTERED) {
            Bukkit.getCommandMap().getKnownCommands().values().removeIf(c -> c == command.bukkitCommand);
        }
        REGISTERED.clear();
        enabled = false;
        config = null;
    }

    public static WrapperCommandSyntaxException failWithString(String message) {
        return new WrapperCommandSyntaxException(new SimpleCommandExceptionType(new LiteralMessage(message)).create());
    }
}
