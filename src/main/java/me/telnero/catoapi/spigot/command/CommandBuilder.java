/*
 * Builds CommandAPI commands for Spigot from a fluent description: a name, aliases, a permission,
 * an ordered list of argument configs, nested subcommands and executors. Each typed *Arg method
 * appends an ArgConfig to this builder's list and returns a CommandBuilder1 constructed with this
 * builder, so a chain keeps adding to the same list. buildCommandAPICommand turns the collected
 * state into a CommandAPICommand, recursing into subcommands, and installs a handler that converts
 * each parsed value by position and calls the first non-null executor. register builds and
 * registers in one step, so arguments, aliases, permission and subcommands must be set before it
 * is called.
 */
package me.telnero.catoapi.spigot.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.function.Consumer;

import dev.jorel.commandapi.CommandAPI;
import dev.jorel.commandapi.CommandAPICommand;
import dev.jorel.commandapi.CommandPermission;
import dev.jorel.commandapi.arguments.Argument;
import dev.jorel.commandapi.arguments.ArgumentSuggestions;
import dev.jorel.commandapi.arguments.BooleanArgument;
import dev.jorel.commandapi.arguments.DoubleArgument;
import dev.jorel.commandapi.arguments.EntitySelectorArgument;
import dev.jorel.commandapi.arguments.FloatArgument;
import dev.jorel.commandapi.arguments.GreedyStringArgument;
import dev.jorel.commandapi.arguments.IntegerArgument;
import dev.jorel.commandapi.arguments.ItemStackArgument;
import dev.jorel.commandapi.arguments.LocationArgument;
import dev.jorel.commandapi.arguments.LongArgument;
import dev.jorel.commandapi.arguments.StringArgument;
import dev.jorel.commandapi.arguments.TextArgument;
import dev.jorel.commandapi.arguments.WorldArgument;
import dev.jorel.commandapi.exceptions.WrapperCommandSyntaxException;
import me.telnero.catoapi.spigot.utils.CatoResourceLocation;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Argument definitions, aliases and permission are copied into the CommandAPI command at build
 * time, but the handler installed there reads the args list and executor fields of this instance
 * each time the command runs, so changing an executor after building still changes what runs.
 */
public class CommandBuilder {
    protected final String name;
    /**
     * Filled in call order by aliases and alias; duplicates are kept as given.
     */
    protected final List<String> aliases = new ArrayList<>();
    /**
     * Both setters clamp it to 0..4; it is consulted only when no permission node is set, where 2
     * or more requires OP and 0 or 1 requires nothing.
     */
    protected int permissionLevel = 0; // Vanilla permission level 0-4
    /**
     * A non-null, non-empty node takes precedence over permissionLevel when the command is built.
     */
    protected String permissionNode;   // e.g. "cato.admin"
    /**
     * List order is the contract with executors: entry i becomes extracted[i], the (i+1)th value
     * passed after the sender.
     */
    protected final List<ArgConfig> args = new ArrayList<>();
    protected final List<CommandBuilder> subCommands = new ArrayList<>();
    /**
     * Only one executor runs per invocation: the handler checks executor0 through executor8 in
     * that order and calls the first non-null one, so setting several leaves the lower-numbered
     * one in effect.
     */
    protected CommandExecutor.Executor0 executor0;
    protected CommandExecutor.Executor1 executor1;
    protected CommandExecutor.Executor2 executor2;
    protected CommandExecutor.Executor3 executor3;
    protected CommandExecutor.Executor4 executor4;
    protected CommandExecutor.Executor5 executor5;
    protected CommandExecutor.Executor6 executor6;
    protected CommandExecutor.Executor7 executor7;
    protected CommandExecutor.Executor8 executor8;

    public CommandBuilder(String name) {
        this.name = name;
    }

    public static CommandBuilder create(String name) {
        return new CommandBuilder(name);
    }

    /**
     * Identical to create and the constructor; it exists so a child node can be written as
     * literal("x") when passed to then.
     */
    public static CommandBuilder literal(String name) {
        return new CommandBuilder(name);
    }

    // ---- Method Chaining Methods ----

    public CommandBuilder permissionLevel(int level) {
        // Clamping example: permissionLevel(7) stores 4 and permissionLevel(-3) stores 0.
        this.permissionLevel = Math.max(0, Math.min(4, level));
        return this;
    }

    public CommandBuilder permission(int level) {
        return permissionLevel(level);
    }

    public CommandBuilder permission(String permissionNode) {
        this.permissionNode = permissionNode;
        return this;
    }

    public CommandBuilder permission(String permissionNode, int defaultLevel) {
        this.permissionNode = permissionNode;
        // Same 0..4 clamp as permissionLevel; the level is only used if the node is null or empty
        // at build time.
        this.permissionLevel = Math.max(0, Math.min(4, defaultLevel));
        return this;
    }

    public CommandBuilder aliases(String... aliases) {
        this.aliases.addAll(Arrays.asList(aliases));
        return this;
    }

    public CommandBuilder alias(String... aliases) {
        return aliases(aliases);
    }

    public CommandBuilder then(CommandBuilder subCommand) {
        this.subCommands.add(subCommand);
        return this;
    }

    /**
     * The consumer configures the new child before it is attached; a null consumer attaches a
     * child with no arguments or executor.
     */
    public CommandBuilder subCommand(String name, Consumer<CommandBuilder> consumer) {
        CommandBuilder sub = new CommandBuilder(name);
        if (consumer != null) {
            consumer.accept(sub);
        }
        this.subCommands.add(sub);
        return this;
    }

    public CommandBuilder subCommand(CommandBuilder sub) {
        this.subCommands.add(sub);
        return this;
    }

    // ---- Arguments & Executors ----

    public void addArg(ArgConfig config) {
        // Public entry point that bypasses the typed methods, so the caller chooses the position
        // and type the executor will receive.
        args.add(config);
    }

    /**
     * These overloads only store the executor; none of them clears an executor of another arity
     * set earlier.
     */
    public void setExecutor(CommandExecutor.Executor0 executor) {
        this.executor0 = executor;
    }

    public void setExecutor(CommandExecutor.Executor1 executor) {
        this.executor1 = executor;
    }

    public void setExecutor(CommandExecutor.Executor2 executor) {
        this.executor2 = executor;
    }

    public void setExecutor(CommandExecutor.Executor3 executor) {
        this.executor3 = executor;
    }

    public void setExecutor(CommandExecutor.Executor4 executor) {
        this.executor4 = executor;
    }

    public void setExecutor(CommandExecutor.Executor5 executor) {
        this.executor5 = executor;
    }

    public void setExecutor(CommandExecutor.Executor6 executor) {
        this.executor6 = executor;
    }

    public void setExecutor(CommandExecutor.Executor7 executor) {
        this.executor7 = executor;
    }

    public void setExecutor(CommandExecutor.Executor8 executor) {
        this.executor8 = executor;
    }

    // ---- Method Chaining Methods ----

    public CommandBuilder executes(CommandExecutor.Executor0 executor) {
        // Chaining form of setExecutor(Executor0); the sender is the only value the executor
        // receives, whatever args were declared.
        this.executor0 = executor;
        return this;
    }

    // ---- Argument Types (Returning CommandBuilderN for strict generic chaining) ----

    public CommandBuilder1<Player> playerArg(String name) {
        return playerArg(name, false);
    }

    public CommandBuilder1<Player> playerArg(String name, boolean optional) {
        // Each typed method follows this pattern: append the config, then return a CommandBuilder1
        // created with this builder so later calls keep targeting it.
        addArg(new ArgConfig(name, ArgConfig.ArgType.PLAYER, optional));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<Entity> entityArg(String name) {
        return entityArg(name, false);
    }

    public CommandBuilder1<Entity> entityArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.ENTITY, optional));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<Collection<Player>> playersArg(String name) {
        return playersArg(name, false);
    }

    public CommandBuilder1<Collection<Player>> playersArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.PLAYERS, optional));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<Collection<Entity>> entitiesArg(String name) {
        return entitiesArg(name, false);
    }

    public CommandBuilder1<Collection<Entity>> entitiesArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.ENTITIES, optional));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<Location> locationArg(String name) {
        return locationArg(name, false);
    }

    public CommandBuilder1<Location> locationArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.LOCATION, optional));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<Location> blockPosArg(String name) {
        // blockPosArg and vec3Arg are aliases for locationArg; all three add a LOCATION config and
        // produce a LocationArgument.
        return locationArg(name);
    }

    public CommandBuilder1<Location> blockPosArg(String name, boolean optional) {
        return locationArg(name, optional);
    }

    public CommandBuilder1<Location> vec3Arg(String name) {
        return locationArg(name);
    }

    public CommandBuilder1<Location> vec3Arg(String name, boolean optional) {
        return locationArg(name, optional);
    }

    public CommandBuilder1<Integer> intArg(String name) {
        return intArg(name, false);
    }

    public CommandBuilder1<Integer> intArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.INT, optional));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<Long> longArg(String name) {
        return longArg(name, false);
    }

    public CommandBuilder1<Long> longArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.LONG, optional));
        return new CommandBuilder1<>(this);
    }

    public <E extends Enum<E>> CommandBuilder1<E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    public <E extends Enum<E>> CommandBuilder1<E> enumArg(String name, Class<E> enumClass, boolean optional) {
        // ofEnum records the enum class, which convertArg uses to resolve the typed text and
        // createCommandAPIArgument uses to offer completions.
        addArg(ArgConfig.ofEnum(name, enumClass, optional));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<Double> doubleArg(String name) {
        return doubleArg(name, false);
    }

    public CommandBuilder1<Double> doubleArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.DOUBLE, optional));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<Float> floatArg(String name) {
        return floatArg(name, false);
    }

    public CommandBuilder1<Float> floatArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.FLOAT, optional));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<Boolean> booleanArg(String name) {
        return booleanArg(name, false);
    }

    public CommandBuilder1<Boolean> booleanArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.BOOLEAN, optional));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<String> stringArg(String name) {
        return stringArg(name, false);
    }

    public CommandBuilder1<String> stringArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.STRING, optional));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<String> stringArg(String name, Consumer<ArgConfig> configConsumer) {
        // The consumer can adjust the config before it is added, for example setting the greedy,
        // word or suggestions options that createCommandAPIArgument reads.
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<String> greedyStringArg(String name) {
        // Built with the two-argument constructor and has no optional overload; greedy() is
        // applied before adding so the string branch of createCommandAPIArgument can select
        // GreedyStringArgument.
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        config.greedy();
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    public CommandBuilder1<String> wordStringArg(String name, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING, optional);
        config.word();
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<ItemStack> itemArg(String name) {
        return itemArg(name, false);
    }

    public CommandBuilder1<ItemStack> itemArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.ITEM, optional));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<World> worldArg(String name) {
        return worldArg(name, false);
    }

    public CommandBuilder1<World> worldArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.WORLD, optional));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<World> levelArg(String name) {
        // levelArg is an alias for worldArg and adds a WORLD config.
        return worldArg(name);
    }

    public CommandBuilder1<World> levelArg(String name, boolean optional) {
        return worldArg(name, optional);
    }

    public CommandBuilder1<CatoResourceLocation> idArg(String name) {
        return idArg(name, false);
    }

    public CommandBuilder1<CatoResourceLocation> idArg(String name, boolean optional) {
        // Parsed by the CommandAPI as plain text; convertArg turns the string into a
        // CatoResourceLocation when the command runs.
        addArg(new ArgConfig(name, ArgConfig.ArgType.ID, optional));
        return new CommandBuilder1<>(this);
    }

    // ---- Construction & Registration ----

    public void register() {
        // Building first means subcommands are built and attached recursively before the root is
        // registered.
        CommandAPICommand apiCommand = buildCommandAPICommand();
        apiCommand.register();
    }

    public CommandAPICommand buildCommandAPICommand() {
        CommandAPICommand apiCommand = new CommandAPICommand(name);
        // Aliases are passed only when present, so an empty list leaves the CommandAPI defaults.
        if (!aliases.isEmpty()) {
            apiCommand.withAliases(aliases.toArray(new String[0]));
        }

        // Permission choice, e.g. node "" with level 3 gives OP, node "" with level 1 gives NONE,
        // node "cato.admin" with any level gives that node.
        if (permissionNode != null && !permissionNode.isEmpty()) {
            apiCommand.withPermission(CommandPermission.fromString(permissionNode));
        } else if (permissionLevel >= 2) {
            apiCommand.withPermission(CommandPermission.OP);
        } else {
            apiCommand.withPermission(CommandPermission.NONE);
        }

        // Arguments are appended in list order, which is also the order users type them.
        for (ArgConfig argConfig : args) {
            Argument<?> argument = createCommandAPIArgument(argConfig);
            apiCommand.withArguments(argument);
        }

        for (CommandBuilder sub : subCommands) {
            // Each child builds its own CommandAPICommand with its own handler, arguments and
            // permission.
            apiCommand.withSubcommand(sub.buildCommandAPICommand());
        }

        // The lambda captures this builder, so args and executor fields are read at execution
        // time, not copied here.
        apiCommand.executes((sender, cmdArgs) -> {
            try {
                // One slot per declared arg; an absent optional argument ends up as null in its
                // slot.
                Object[] extracted = new Object[args.size()];
                for (int i = 0; i < args.size(); i++) {
                    ArgConfig arg = args.get(i);
                    Object raw = cmdArgs.get(arg.name);
                    extracted[i] = convertArg(raw, arg);
                    // Enum 非法值检测
                    if (arg.type == ArgConfig.ArgType.ENUM && extracted[i] == null && raw != null) {
                        throw CommandAPI.failWithString("Invalid enum value «" + raw + "»");
                    }
                }
                // executorN reads extracted[0] to extracted[N-1], so it needs at least N declared
                // args; with fewer, the index error is caught below and reported as a command
                // failure.
                if (executor0 != null) {
                    executor0.execute(sender);
                } else if (executor1 != null) {
                    executor1.execute(sender, extracted[0]);
                } else if (executor2 != null) {
                    executor2.execute(sender, extracted[0], extracted[1]);
                } else if (executor3 != null) {
                    executor3.execute(sender, extracted[0], extracted[1], extracted[2]);
                } else if (executor4 != null) {
                    executor4.execute(sender, extracted[0], extracted[1], extracted[2], extracted[3]);
                } else if (executor5 != null) {
                    executor5.execute(sender, extracted[0], extracted[1], extracted[2], extracted[3], extracted[4]);
                } else if (executor6 != null) {
                    executor6.execute(sender, extracted[0], extracted[1], extracted[2], extracted[3], extracted[4], extracted[5]);
                } else if (executor7 != null) {
                    executor7.execute(sender, extracted[0], extracted[1], extracted[2], extracted[3], extracted[4], extracted[5], extracted[6]);
                } else if (executor8 != null) {
                    executor8.execute(sender, extracted[0], extracted[1], extracted[2], extracted[3], extracted[4], extracted[5], extracted[6], extracted[7]);
                }
            } catch (WrapperCommandSyntaxException e) {
                // CommandAPI failures, including the enum one above, are rethrown unchanged so
                // their message reaches the sender without the generic prefix.
                throw e;
            } catch (Exception e) {
                // Any other exception is printed to the console and turned into a command failure
                // carrying its message.
                e.printStackTrace();
                throw CommandAPI.failWithString("An error occurred while running this command: " + e.getMessage());
            }
        });

        return apiCommand;
    }

    /**
     * 将 CommandAPI 返回的原始值转换为目标类型。
     * Optional 包裹的值会先解包。
     * ID 参数从 String 转换为 CatoResourceLocation。
     */
    private Object convertArg(Object raw, ArgConfig config) {
        // Optional arguments can arrive wrapped; an empty Optional becomes null and then returns
        // null below.
        if (raw instanceof Optional<?> opt) {
            raw = opt.orElse(null);
        }
        if (raw == null) return null;
        // ID 参数：从 String 转换为 CatoResourceLocation
        if (config.type == ArgConfig.ArgType.ID) {
            if (raw instanceof CatoResourceLocation) return raw;
            // An ID value that is neither a CatoResourceLocation nor a String falls through and is
            // returned unchanged by the final return.
            if (raw instanceof String s) return CatoResourceLocation.parse(s);
        }
        // Enum 参数：忽略大小写匹配枚举常量
        if (config.type == ArgConfig.ArgType.ENUM) {
            if (config.enumClass != null) {
                String s = raw.toString();
                // Matching ignores case, so "red", "Red" and "RED" all resolve to RED; the first
                // constant whose name matches is returned.
                for (Object constant : config.enumClass.getEnumConstants()) {
                    if (((Enum<?>) constant).name().equalsIgnoreCase(s)) {
                        return constant;
                    }
                }
            }
            // Also reached when enumClass is null, so such an ENUM arg always yields null and, if
            // a value was typed, triggers the invalid-value failure.
            return null;
        }
        return raw;
    }

    private Argument<?> createCommandAPIArgument(ArgConfig config) {
        Argument<?> argument;
        if (config.type == ArgConfig.ArgType.STRING) {
            // greedy is checked before word, so a config with both set becomes a
            // GreedyStringArgument; with neither it becomes a TextArgument.
            if (config.greedy) {
                argument = new GreedyStringArgument(config.name);
            } else if (config.word) {
                argument = new StringArgument(config.name);
            } else {
                argument = new TextArgument(config.name);
            }
        } else {
            switch (config.type) {
                // ENUM has no case here and falls to default, so the parser accepts any single
                // word and enum validation happens only in convertArg.
                case INT -> argument = new IntegerArgument(config.name);
                case LONG -> argument = new LongArgument(config.name);
                case DOUBLE -> argument = new DoubleArgument(config.name);
                case FLOAT -> argument = new FloatArgument(config.name);
                case BOOLEAN -> argument = new BooleanArgument(config.name);
                case PLAYER -> argument = new EntitySelectorArgument.OnePlayer(config.name);
                case PLAYERS -> argument = new EntitySelectorArgument.ManyPlayers(config.name);
                case ENTITY -> argument = new EntitySelectorArgument.OneEntity(config.name);
                case ENTITIES -> argument = new EntitySelectorArgument.ManyEntities(config.name);
                case WORLD -> argument = new WorldArgument(config.name);
                case ITEM -> argument = new ItemStackArgument(config.name);
                case LOCATION -> argument = new LocationArgument(config.name);
                case ID -> argument = new TextArgument(config.name);
                default -> argument = new StringArgument(config.name);
            }
        }

        if (config.optional) {
            // Optional status is applied after the argument type is chosen, so it works the same
            // for every type.
            argument.setOptional(true);
        }

        // Enum 参数在未设置 suggestionsProvider 时自动注册补全
        if (config.type == ArgConfig.ArgType.ENUM && config.enumClass != null && config.suggestionsProvider == null) {
            argument.replaceSuggestions(ArgumentSuggestions.strings(info -> {
                Object[] constants = config.enumClass.getEnumConstants();
                String[] names = new String[constants.length];
                for (int i = 0; i < constants.length; i++) {
                    names[i] = ((Enum<?>) constants[i]).name().toLowerCase(Locale.ROOT);
                }
                return names;
            }));
        } else if (config.suggestionsProvider != null) {
            // A configured provider replaces any suggestions, including the enum ones; it receives
            // the current partial input, or "" when that is null, and its collection is returned
            // as an array.
            argument.replaceSuggestions(ArgumentSuggestions.strings(info -> {
                String input = info.currentArg();
                Collection<String> list = config.suggestionsProvider.apply(input != null ? input : "");
                return list.toArray(new String[0]);
            }));
        }

        return argument;
    }
}
