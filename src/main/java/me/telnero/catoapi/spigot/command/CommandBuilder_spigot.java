/*
 * Builds a command description step by step and turns it into a CommandAPI command that is
 * registered with the server. Calls collect a name, aliases, a permission, an ordered list of
 * argument configs, sub-builders and one executor into mutable fields. buildCommandAPICommand then
 * maps each config to a CommandAPI argument and recursively builds sub-builders into subcommands.
 * It also installs one handler that converts the parsed values in declaration order and hands them
 * to whichever executor is set. register is the final step and should come after all
 * configuration, since building reads the fields at that moment.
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

public class CommandBuilder_spigot {

    protected final String name;
    /**
     * Stored in the order given. Duplicates are kept as-is and passed along together when the
     * command is built.
     */
    protected final List<String> aliases = new ArrayList<>();
    /**
     * Kept in the range 0 to 4 by the setters. At build time it only matters as a threshold: 2 or
     * more means operator-only when no node is set.
     */
    protected int permissionLevel = 0;
    /**
     * When non-null and non-empty, this node takes precedence over permissionLevel at build time.
     */
    protected String permissionNode;
    /**
     * Position in this list is the position of the value passed to the executor, so the order of
     * the arg calls defines the executor's parameter order.
     */
    protected final List<ArgConfig> args = new ArrayList<>();
    /**
     * Each entry is built recursively into its own subcommand, with its own permission, arguments
     * and executor.
     */
    protected final List<CommandBuilder_spigot> subCommands = new ArrayList<>();
    /**
     * At most one of these fields is expected to be used. When several are set, the dispatch in
     * buildCommandAPICommand checks them from 0 to 8, and the first non-null one wins.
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

    public CommandBuilder_spigot(String name) { this.name = name; }

    public static CommandBuilder_spigot create(String name) { return new CommandBuilder_spigot(name); }
    /**
     * Identical to create; both just construct a builder with the given name.
     */
    public static CommandBuilder_spigot literal(String name) { return new CommandBuilder_spigot(name); }

    public CommandBuilder_spigot permissionLevel(int level) {
        // Clamps the input, so a level of 7 becomes 4 and -1 becomes 0.
        this.permissionLevel = Math.max(0, Math.min(4, level)); return this;
    }

    public CommandBuilder_spigot permission(int level) { return permissionLevel(level); }

    public CommandBuilder_spigot permission(String permissionNode) {
        this.permissionNode = permissionNode; return this;
    }

    /**
     * Sets both values. Because a non-empty node wins at build time, defaultLevel only takes
     * effect if the node is null or empty.
     */
    public CommandBuilder_spigot permission(String permissionNode, int defaultLevel) {
        this.permissionNode = permissionNode; this.permissionLevel = Math.max(0, Math.min(4, defaultLevel)); return this;
    }

    public CommandBuilder_spigot aliases(String... aliases) {
        this.aliases.addAll(Arrays.asList(aliases)); return this;
    }

    public CommandBuilder_spigot alias(String... aliases) { return aliases(aliases); }

    public CommandBuilder_spigot then(CommandBuilder_spigot subCommand) {
        subCommands.add(subCommand); return this;
    }

    /**
     * The consumer configures the new child before it is attached. A null consumer leaves it as a
     * bare named subcommand.
     */
    public CommandBuilder_spigot subCommand(String name, Consumer<CommandBuilder_spigot> consumer) {
        CommandBuilder_spigot sub = new CommandBuilder_spigot(name);
        if (consumer != null) consumer.accept(sub);
        subCommands.add(sub); return this;
    }

    public CommandBuilder_spigot subCommand(CommandBuilder_spigot sub) {
        subCommands.add(sub); return this;
    }

    /**
     * Appends without checking the name. A second config with the same name makes the lookup in
     * the handler return that name's value for both positions.
     */
    public void addArg(ArgConfig config) { args.add(config); }

    /**
     * Each overload writes a separate field and does not clear the others. A lower-numbered
     * executor set earlier will still take priority.
     */
    public void setExecutor(CommandExecutor.Executor0 executor) { this.executor0 = executor; }
    public void setExecutor(CommandExecutor.Executor1 executor) { this.executor1 = executor; }
    public void setExecutor(CommandExecutor.Executor2 executor) { this.executor2 = executor; }
    public void setExecutor(CommandExecutor.Executor3 executor) { this.executor3 = executor; }
    public void setExecutor(CommandExecutor.Executor4 executor) { this.executor4 = executor; }
    public void setExecutor(CommandExecutor.Executor5 executor) { this.executor5 = executor; }
    public void setExecutor(CommandExecutor.Executor6 executor) { this.executor6 = executor; }
    public void setExecutor(CommandExecutor.Executor7 executor) { this.executor7 = executor; }
    public void setExecutor(CommandExecutor.Executor8 executor) { this.executor8 = executor; }

    /**
     * Chainable only for the zero-argument executor. The higher arities go through setExecutor.
     */
    public CommandBuilder_spigot executes(CommandExecutor.Executor0 executor) {
        this.executor0 = executor;
        return this;
    }

    public CommandBuilder1_spigot<Player> playerArg(String name) { return playerArg(name, false); }
    /**
     * Records the config on this builder and returns a typed wrapper around the same builder.
     * Further calls keep adding to this builder's args list.
     */
    public CommandBuilder1_spigot<Player> playerArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.PLAYER, optional));
        return new CommandBuilder1_spigot<>(this);
    }

    public CommandBuilder1_spigot<Entity> entityArg(String name) { return entityArg(name, false); }
    public CommandBuilder1_spigot<Entity> entityArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.ENTITY, optional));
        return new CommandBuilder1_spigot<>(this);
    }

    public CommandBuilder1_spigot<Collection<Player>> playersArg(String name) { return playersArg(name, false); }
    public CommandBuilder1_spigot<Collection<Player>> playersArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.PLAYERS, optional));
        return new CommandBuilder1_spigot<>(this);
    }

    public CommandBuilder1_spigot<Collection<Entity>> entitiesArg(String name) { return entitiesArg(name, false); }
    public CommandBuilder1_spigot<Collection<Entity>> entitiesArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.ENTITIES, optional));
        return new CommandBuilder1_spigot<>(this);
    }

    public CommandBuilder1_spigot<Location> locationArg(String name) { return locationArg(name, false); }
    public CommandBuilder1_spigot<Location> locationArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.LOCATION, optional));
        return new CommandBuilder1_spigot<>(this);
    }

    /**
     * Block positions and vectors are not distinct here. All four of these variants produce a
     * LOCATION config and therefore a CommandAPI LocationArgument.
     */
    public CommandBuilder1_spigot<Location> blockPosArg(String name) { return locationArg(name); }
    public CommandBuilder1_spigot<Location> blockPosArg(String name, boolean optional) { return locationArg(name, optional); }
    public CommandBuilder1_spigot<Location> vec3Arg(String name) { return locationArg(name); }
    public CommandBuilder1_spigot<Location> vec3Arg(String name, boolean optional) { return locationArg(name, optional); }

    public CommandBuilder1_spigot<Integer> intArg(String name) { return intArg(name, false); }
    public CommandBuilder1_spigot<Integer> intArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.INT, optional));
        return new CommandBuilder1_spigot<>(this);
    }

    public CommandBuilder1_spigot<Long> longArg(String name) { return longArg(name, false); }
    public CommandBuilder1_spigot<Long> longArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.LONG, optional));
        return new CommandBuilder1_spigot<>(this);
    }

    public <E extends Enum<E>> CommandBuilder1_spigot<E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }
    public <E extends Enum<E>> CommandBuilder1_spigot<E> enumArg(String name, Class<E> enumClass, boolean optional) {
        // The enum class is stored on the config. The conversion and suggestion code needs it to
        // resolve and list constants.
        ArgConfig config = ArgConfig.ofEnum(name, enumClass, optional);
        addArg(config);
        return new CommandBuilder1_spigot<>(this);
    }

    public CommandBuilder1_spigot<Double> doubleArg(String name) { return doubleArg(name, false); }
    public CommandBuilder1_spigot<Double> doubleArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.DOUBLE, optional));
        return new CommandBuilder1_spigot<>(this);
    }

    public CommandBuilder1_spigot<Float> floatArg(String name) { return floatArg(name, false); }
    public CommandBuilder1_spigot<Float> floatArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.FLOAT, optional));
        return new CommandBuilder1_spigot<>(this);
    }

    public CommandBuilder1_spigot<Boolean> booleanArg(String name) { return booleanArg(name, false); }
    public CommandBuilder1_spigot<Boolean> booleanArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.BOOLEAN, optional));
        return new CommandBuilder1_spigot<>(this);
    }

    public CommandBuilder1_spigot<String> stringArg(String name) { return stringArg(name, false); }
    public CommandBuilder1_spigot<String> stringArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.STRING, optional));
        return new CommandBuilder1_spigot<>(this);
    }

    /**
     * The consumer can adjust the config, for example setting suggestions or the greedy or word
     * flags, before it is appended. A null consumer leaves the two-argument constructor's
     * settings.
     */
    public CommandBuilder1_spigot<String> stringArg(String name, Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1_spigot<>(this);
    }

    /**
     * Greedy takes precedence over word in createCommandAPIArgument, so this always becomes a
     * GreedyStringArgument.
     */
    public CommandBuilder1_spigot<String> greedyStringArg(String name) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        config.greedy();
        addArg(config);
        return new CommandBuilder1_spigot<>(this);
    }

    public CommandBuilder1_spigot<String> wordStringArg(String name) { return wordStringArg(name, false); }
    public CommandBuilder1_spigot<String> wordStringArg(String name, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING, optional);
        // Marks the string as a single word, which selects CommandAPI's StringArgument instead of
        // the TextArgument used for plain strings.
        config.word();
        addArg(config);
        return new CommandBuilder1_spigot<>(this);
    }

    public CommandBuilder1_spigot<ItemStack> itemArg(String name) { return itemArg(name, false); }
    public CommandBuilder1_spigot<ItemStack> itemArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.ITEM, optional));
        return new CommandBuilder1_spigot<>(this);
    }

    public CommandBuilder1_spigot<World> worldArg(String name) { return worldArg(name, false); }
    public CommandBuilder1_spigot<World> worldArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.WORLD, optional));
        return new CommandBuilder1_spigot<>(this);
    }

    /**
     * Alias of worldArg, yielding the same WORLD config.
     */
    public CommandBuilder1_spigot<World> levelArg(String name) { return worldArg(name); }
    public CommandBuilder1_spigot<World> levelArg(String name, boolean optional) { return worldArg(name, optional); }

    public CommandBuilder1_spigot<CatoResourceLocation> idArg(String name) { return idArg(name, false); }
    /**
     * ID values are read as text and parsed into CatoResourceLocation at execution time by
     * convertArg.
     */
    public CommandBuilder1_spigot<CatoResourceLocation> idArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.ID, optional));
        return new CommandBuilder1_spigot<>(this);
    }

    public void register() {
        // Builds the whole tree, including subcommands, from the builder's current state, and
        // registers only the top-level command.
        CommandAPICommand apiCommand = buildCommandAPICommand();
        apiCommand.register();
    }

    public CommandAPICommand buildCommandAPICommand() {
        CommandAPICommand apiCommand = new CommandAPICommand(name);

        if (!aliases.isEmpty()) {
            apiCommand.withAliases(aliases.toArray(new String[0]));
        }

        // Precedence: a non-empty node becomes a string permission. Otherwise level 2, 3 or 4 maps
        // to OP, and 0 or 1 maps to NONE.
        if (permissionNode != null && !permissionNode.isEmpty()) {
            apiCommand.withPermission(CommandPermission.fromString(permissionNode));
        } else if (permissionLevel >= 2) {
            apiCommand.withPermission(CommandPermission.OP);
        } else {
            apiCommand.withPermission(CommandPermission.NONE);
        }

        for (ArgConfig argConfig : args) {
            // Arguments are added in list order, which fixes their position in the typed command
            // syntax.
            Argument argument = createCommandAPIArgument(argConfig);
            apiCommand.withArguments(argument);
        }

        for (CommandBuilder_spigot sub : subCommands) {
            // Recursion: each child produces its own CommandAPICommand, so nested sub-builders
            // become nested subcommands.
            apiCommand.withSubcommand(sub.buildCommandAPICommand());
        }

        // The lambda reads the args list and executor fields when the command is run, not when it
        // is built.
        apiCommand.executes((sender, cmdArgs) -> {
            try {
                Object[] extracted = new Object[args.size()];
                for (int i = 0; i < args.size(); i++) {
                    ArgConfig arg = args.get(i);
                    // Values are looked up by the argument's name. An omitted optional argument
                    // yields no value, and convertArg turns that into null.
                    Object raw = cmdArgs.get(arg.name);
                    extracted[i] = convertArg(raw, arg);
                    if (arg.type == ArgConfig.ArgType.ENUM) {
                        // Distinguishes an omitted optional enum from a supplied one. For example,
                        // input "purple" with no matching constant converts to null while raw is
                        // non-null, so the command fails showing that text.
                        if (extracted[i] == null && raw != null) {
                            throw CommandAPI.failWithString("Invalid enum value «" + raw + "»");
                        }
                    }
                }

                // The extracted array always has args.size() entries. Each executor receives the
                // first N of them by index, with the sender always passed first.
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
                throw e;
            } catch (Exception e) {
                // Any other exception from conversion or the executor is printed and turned into a
                // command failure that carries the exception's message.
                e.printStackTrace();
                throw CommandAPI.failWithString("An error occurred while running this command: " + e.getMessage());
            }
        });

        return apiCommand;
    }

    /**
     * Normalises one parsed value. It unwraps an Optional, leaves null as null, parses ID strings,
     * and matches ENUM text case-insensitively. Every other type is returned exactly as CommandAPI
     * produced it.
     */
    private Object convertArg(Object raw, ArgConfig config) {
        // optional arguments may arrive wrapped in an Optional
        if (raw instanceof Optional<?> opt) {
            // An empty Optional becomes null, so it takes the same path as a missing value.
            raw = opt.orElse(null);
        }
        if (raw == null) return null;

        if (config.type == ArgConfig.ArgType.ID) {
            if (raw instanceof CatoResourceLocation) return raw;
            // A raw value that is neither a CatoResourceLocation nor a String falls through and is
            // returned as-is.
            if (raw instanceof String s) return CatoResourceLocation.parse(s);
        }

        if (config.type == ArgConfig.ArgType.ENUM) {
            if (config.enumClass != null) {
                String s = raw.toString();
                // The match ignores case, so "red" and "RED" both resolve to a constant named RED.
                // The first constant whose name matches is returned.
                for (Enum<?> constant : config.enumClass.getEnumConstants()) {
                    if (constant.name().equalsIgnoreCase(s)) return constant;
                }
            }
            // Returned both when the enum class is missing and when no constant matches. The
            // caller uses the null, together with a non-null raw value, to reject the input.
            return null;
        }
        return raw;
    }

    /**
     * Maps an ArgConfig to a CommandAPI argument type, then applies the optional flag and any
     * suggestion override.
     */
    private Argument createCommandAPIArgument(ArgConfig config) {
        Argument argument;
        if (config.type == ArgConfig.ArgType.STRING) {
            // The flags are checked in a fixed order, greedy then word. If neither is set, the
            // result is a TextArgument, which accepts quoted text with spaces.
            if (config.greedy) argument = new GreedyStringArgument(config.name);
            else if (config.word) argument = new StringArgument(config.name);
            else argument = new TextArgument(config.name);
        } else {
            argument = switch (config.type) {
                case INT -> new IntegerArgument(config.name);
                case LONG -> new LongArgument(config.name);
                case DOUBLE -> new DoubleArgument(config.name);
                case FLOAT -> new FloatArgument(config.name);
                case BOOLEAN -> new BooleanArgument(config.name);
                case PLAYER -> new EntitySelectorArgument.OnePlayer(config.name);
                case PLAYERS -> new EntitySelectorArgument.ManyPlayers(config.name);
                case ENTITY -> new EntitySelectorArgument.OneEntity(config.name);
                case ENTITIES -> new EntitySelectorArgument.ManyEntities(config.name);
                case WORLD -> new WorldArgument(config.name);
                case ITEM -> new ItemStackArgument(config.name);
                case LOCATION -> new LocationArgument(config.name);
                // IDs are read as free text and converted later by convertArg.
                case ID -> new TextArgument(config.name);
                // ENUM configs land here as a single-word StringArgument. Their allowed values
                // come from the suggestions below and the check in convertArg, not from the
                // argument type.
                default -> new StringArgument(config.name);
            };
        }

        // Only ever turns optional on. A config left non-optional keeps the argument's default
        // required state.
        if (config.optional) {
            argument.setOptional(true);
        }

        // A custom provider takes precedence over the automatic enum list, because the enum branch
        // requires suggestionsProvider to be null.
        if (config.type == ArgConfig.ArgType.ENUM && config.enumClass != null && config.suggestionsProvider == null) {
            argument.replaceSuggestions(ArgumentSuggestions.strings(info -> {
                Enum<?>[] constants = config.enumClass.getEnumConstants();
                String[] names = new String[constants.length];
                // Suggestions are lowercased with the root locale. They still resolve back to
                // constants because convertArg compares names case-insensitively.
                for (int i = 0; i < constants.length; i++) names[i] = constants[i].name().toLowerCase(Locale.ROOT);
                return names;
            }));
        } else if (config.suggestionsProvider != null) {
            argument.replaceSuggestions(ArgumentSuggestions.strings(info -> {
                String input = info.currentArg();
                // The provider always receives a non-null string, with a missing current argument
                // replaced by "". The list it returns is shown in that order.
                Collection<String> list = config.suggestionsProvider.apply(input != null ? input : "");
                return list.toArray(new String[0]);
            }));
        }

        return argument;
    }
}
