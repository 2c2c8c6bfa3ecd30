// Stand-in for CommandAPI (dev.jorel; its run time hooks a real Spigot/Paper server): a command with its aliases, permission, arguments,
// sub-commands and executor. Registered into the Bukkit server's command map, it parses the typed arguments.
package dev.jorel.commandapi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.jorel.commandapi.arguments.Argument;
import dev.jorel.commandapi.exceptions.WrapperCommandSyntaxException;
import dev.jorel.commandapi.executors.CommandArguments;
import dev.jorel.commandapi.executors.CommandExecutor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CommandAPICommand {
    final String name;
    private final List<String> aliases = new ArrayList<>();
    private CommandPermission permission = CommandPermission.NONE;
    private final List<Argument<?>> arguments = new ArrayList<>();
    private final List<CommandAPICommand> subcommands = new ArrayList<>();
    private CommandExecutor executor;
    Command bukkitCommand;

    public CommandAPICommand(String name) {
        this.name = name;
    }

    public CommandAPICommand withAliases(String... aliases) {
        this.aliases.addAll(Arrays.asList(aliases));
        return this;
    }

    public CommandAPICommand withPermission(CommandPermission permission) {
        this.permission = permission;
        return this;
    }

    public CommandAPICommand withArguments(Argument<?>... arguments) {
        this.arguments.addAll(Arrays.asList(arguments));
        return this;
    }

    public CommandAPICommand withSubcommand(CommandAPICommand subcommand) {
        this.subcommands.add(subcommand);
        return this;
    }

    public CommandAPICommand executes(CommandExecutor executor) {
        this.executor = executor;
        return this;
    }

    /** Registers the command; before CommandAPI.onEnable it waits for the server. */
    public void register() {
        if (CommandAPI.enabled) addToCommandMap(); else CommandAPI.PENDING.add(this);
    }

    void addToCommandMap() {
        // This stub hangs the command on a plain Bukkit Command in the server's command map, not
        // on Brigadier nodes as CommandAPI does, so it parses the space-joined words itself.
        bukkitCommand = new Command(name, aliases) {
            @Override
            public boolean execute(CommandSender sender, String commandLabel, String[] args) {
                try {
                    run(sender, new StringReader(String.join(" ", args)));
                } catch (CommandSyntaxException e) {
                    sender.sendMessage(e.getMessage());
                } catch (WrapperCommandSyntaxException e) {
                    sender.sendMessage(e.getMessage());
                }
                return true;
            }

            @Override
            public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
                return suggest(sender, args, 0);
            }
        };
        Bukkit.getCommandMap().register("minecraft", bukkitCommand);
        CommandAPI.REGISTERED.add(this);
        if (!CommandAPI.config.silentLogs) Bukkit.getLogger().info("Registered command /" + name);
    }

    private boolean isCalled(String label) {
        return name.equalsIgnoreCase(label) || aliases.stream().anyMatch(label::equalsIgnoreCase);
    }

    private void run(CommandSender sender, StringReader reader) throws CommandSyntaxException, WrapperCommandSyntaxException {
        if (!permission.test(sender)) {
            sender.sendMessage("I'm sorry, but you do not have permission to perform this command.");
            return;
        }
        reader.skipWhitespace();
        int start = reader.getCursor();
        String word = reader.getRemaining().split(" ", 2)[0];
        for (CommandAPICommand sub : subcommands) {
            if (sub.isCalled(word)) {
                reader.setCursor(start + word.length());
                sub.run(sender, reader);
                return;
            }
        }
        Map<String, Object> values = new LinkedHashMap<>();
        for (Argument<?> argument : arguments) {
            reader.skipWhitespace();
            if (!reader.canRead()) {
                if (argument.isOptional()) break;
                throw reader.error("Incomplete command, expected <" + argument.getNodeName() + ">");
            }
            values.put(argument.getNodeName(), argument.parse(reader, sender));
            if (reader.canRead() && reader.peek() != ' ') {
                throw reader.error("Expected whitespace to end one argument, but found trailing data");
            }
        }
        reader.skipWhitespace();
        if (reader.canRead()) throw reader.error("Incorrect argument for command");
        if (executor != null) executor.run(sender, new CommandArguments(values));
    }

    /** Suggestions for the last of the typed words. */
    private List<String> suggest(CommandSender sender, String[] args, int index) {
        List<String> result = new ArrayList<>();
        if (!permission.test(sender) || index >= args.length) return result;
        for (CommandAPICommand sub : subcommands) {
            if (index < args.length - 1 && sub.isCalled(args[index])) return sub.suggest(sender, args, index + 1);
            if (index == args.length - 1 && sub.name.startsWith(args[index])) result.add(sub.name);
        }
        int position = args.length - 1 - index;
        if (position < arguments.size()) {
            for (String suggestion : arguments.get(position).suggest(sender, args[args.length - 1])) {
                if (suggestion.toLowerCase().startsWith(args[args.length - 1].toLowerCase())) result.add(suggestion);
            }
        }
        return result;
    }
}
