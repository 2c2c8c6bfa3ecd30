/*
 * Collects a command's name, aliases, permission, ordered argument configs, subcommands and an
 * executor object through chained calls, then turns them into Brigadier literal and argument
 * nodes. register hands buildAndRegister to CatoCommands, which builds one literal per name and
 * alias, nests each ArgConfig under the previous one, and grafts each subcommand's separately
 * built tree under every literal. At run time runExecutor reads the parsed values in argument
 * order, puts the command source first, and calls the executor's method named execute
 * reflectively. Subcommands copy the parent's permission level when subCommand runs, so later
 * changes to the parent do not reach them.
 */
package me.telnero.catoapi.command.builder;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import me.telnero.catoapi.CatoAPI;
import me.telnero.catoapi.command.CatoCommands;
import me.telnero.catoapi.permission.CatoPermissions;
import me.telnero.catoapi.permission.Permission;
import me.telnero.catoapi.permission.PermissionLevel;

import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2181;
import net.minecraft.class_2186;
import net.minecraft.class_2232;
import net.minecraft.class_2262;
import net.minecraft.class_2277;
import net.minecraft.class_2287;
import net.minecraft.class_2290;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5455;
import net.minecraft.class_7157;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

/**
 * Mutable builder whose fields are only read when buildAndRegister runs, so every setter call must
 * happen before that point.
 */
public class CommandBuilder {

    protected final String name;
    protected final List<String> aliases = new ArrayList<>();
    /**
     * Kept beside permission because subCommand passes this number on to children;
     * permission(Permission) and requires change permission without touching it.
     */
    protected int permissionLevel = 0;
    /**
     * The value actually applied to the root literal by applyPermission; whichever of permission,
     * permissionLevel or requires ran last decides it.
     */
    protected Permission permission = Permission.all();
    /**
     * Order matters: each entry becomes a node nested under the previous one, and the executor
     * receives values in this same order after the source.
     */
    protected final List<ArgConfig> args = new ArrayList<>();
    /**
     * Keyed by subcommand name, so a second subCommand call with the same name replaces the first
     * while keeping its original insertion position.
     */
    protected final Map<String, CommandBuilder> subCommands = new LinkedHashMap<>();
    /**
     * Any object declaring a method named execute; it is found and called by reflection, not
     * through an interface.
     */
    protected Object executorInstance;

    public CommandBuilder(String name) {
        this.name = name;
    }

    /**
     * Copies into fresh lists and a fresh map, but the ArgConfig objects and subcommand builders
     * inside are shared with the parent, so changing one of them affects both.
     */
    public CommandBuilder(CommandBuilder parent) {
        this.name = parent.name;
        this.aliases.addAll(parent.aliases);
        this.permissionLevel = parent.permissionLevel;
        this.permission = parent.permission;
        this.args.addAll(parent.args);
        this.subCommands.putAll(parent.subCommands);
        this.executorInstance = parent.executorInstance;
    }

    public static CommandBuilder create(String name) {
        return new CommandBuilder(name);
    }

    /**
     * Each alias becomes its own root literal with the full argument chain and subcommands; an
     * empty call adds nothing.
     */
    public CommandBuilder alias(String... aliases) {
        this.aliases.addAll(Arrays.asList(aliases));
        return this;
    }

    public CommandBuilder aliases(String... aliases) {
        return alias(aliases);
    }

    public CommandBuilder permissionLevel(int level) {
        this.permissionLevel = CatoPermissions.sanitizeLevel(level);
        this.permission = Permission.ofLevel(this.permissionLevel);
        return this;
    }

    public CommandBuilder permissionLevel(PermissionLevel level) {
        // A null level stores 0 and passes null on to Permission.ofLevel.
        this.permissionLevel = level != null ? level.getLevel() : 0;
        this.permission = Permission.ofLevel(level);
        return this;
    }

    public CommandBuilder permission(int level) {
        return permissionLevel(level);
    }

    public CommandBuilder permission(PermissionLevel level) {
        return permissionLevel(level);
    }

    public CommandBuilder permission(Permission permission) {
        // Null falls back to Permission.all() rather than leaving the command without a permission
        // object.
        this.permission = permission != null ? permission : Permission.all();
        return this;
    }

    public CommandBuilder requires(Predicate<class_2168> predicate) {
        // Replaces any earlier permission; permissionLevel keeps its old value, which is what
        // subcommands created afterwards inherit.
        this.permission = Permission.ofSource(predicate);
        return this;
    }

    public void addArg(ArgConfig config) {
        this.args.add(config);
    }

    public void setExecutor(Object executor) {
        this.executorInstance = executor;
    }

    public CommandBuilder1<class_3222> playerArg(String name) {
        return playerArg(name, false);
    }

    /**
     * An optional argument lets the node before it execute too, with the argument values up to
     * that point.
     */
    public CommandBuilder1<class_3222> playerArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.PLAYER, optional));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<class_1297> entityArg(String name) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.ENTITY));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<Collection<class_3222>> playersArg(String name) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.PLAYERS));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<Collection<class_1297>> entitiesArg(String name) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.ENTITIES));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<class_2338> blockPosArg(String name) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.BLOCK_POS));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<class_243> vec3Arg(String name) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.VEC3));
        return new CommandBuilder1<>(this);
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
        addArg(ArgConfig.ofEnum(name, enumClass, optional));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<Double> doubleArg(String name) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.DOUBLE));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<Float> floatArg(String name) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.FLOAT));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<Boolean> booleanArg(String name) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.BOOLEAN));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<String> stringArg(String name) {
        return stringArg(name, false);
    }

    public CommandBuilder1<String> stringArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.STRING, optional));
        return new CommandBuilder1<>(this);
    }

    /**
     * The consumer runs before the config is added, so it can set greedy, word or suggestions on
     * it; the argument is always required here.
     */
    public CommandBuilder1<String> stringArg(String name, Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<String> greedyStringArg(String name) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        // Brigadier's greedy string takes the rest of the input, so an argument added after this
        // one cannot receive any text.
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

    public CommandBuilder1<class_2290> itemArg(String name) {
        return itemArg(name, false);
    }

    public CommandBuilder1<class_2290> itemArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.ITEM, optional));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<class_3218> levelArg(String name) {
        return levelArg(name, false);
    }

    public CommandBuilder1<class_3218> levelArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.LEVEL, optional));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<class_2960> idArg(String name) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.ID));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder subCommand(String name, Consumer<CommandBuilder> builderConsumer) {
        CommandBuilder sub = new CommandBuilder(name);
        // The second call overwrites this one: the sub ends with the Permission built from the
        // parent's level, and only the consumer can set something else.
        sub.permission(this.permission);
        sub.permissionLevel(this.permissionLevel);
        // The consumer configures the sub before it is stored, so it may add arguments, an
        // executor or nested subcommands.
        builderConsumer.accept(sub);
        subCommands.put(name, sub);
        return this;
    }

    /**
     * Replaces any executor set earlier through setExecutor or executes.
     */
    public CommandBuilder executes(CommandExecutor.Executor0 executor) {
        this.executorInstance = executor;
        return this;
    }

    public void register() {
        // The tree is built from this builder's state at the moment CatoCommands invokes the
        // callback.
        CatoCommands.register(this::buildAndRegister);
    }

    public void buildAndRegister(CommandDispatcher<class_2168> dispatcher) {
        List<String> names = new ArrayList<>();
        names.add(name);
        names.addAll(aliases);

        // Each name gets a separately built literal, so the name and every alias are full,
        // independent copies of the tree.
        for (String cmdName : names) {
            LiteralArgumentBuilder<class_2168> root = class_2170.method_9247(cmdName);
            applyPermission(root, this.permission);
            buildNodeChain(root);

            for (CommandBuilder sub : subCommands.values()) {
                // The sub registers into a throwaway dispatcher so its own name, aliases,
                // permission and arguments are built with the same code; its top nodes are then
                // attached under this literal, and this is repeated for every parent name.
                CommandDispatcher<class_2168> subTree = new CommandDispatcher<>();
                sub.buildAndRegister(subTree);
                subTree.getRoot().getChildren().forEach(root::then);
            }

            dispatcher.register(root);
        }
    }

    /**
     * A command with no arguments only executes at its literal; otherwise execution points are
     * decided argument by argument in buildArgChain.
     */
    private void buildNodeChain(ArgumentBuilder<class_2168, ?> rootBuilder) {
        if (args.isEmpty()) {
            if (executorInstance != null) {
                rootBuilder.executes(ctx -> runExecutor(ctx, Collections.emptyList()));
            }
            return;
        }
        buildArgChain(rootBuilder, 0);
    }

    /**
     * Recursive: each call builds the argument at index, first finishes all deeper arguments, and
     * only then attaches the node to currentBuilder, because Brigadier's then builds the node
     * immediately and later changes to argBuilder would be lost.
     */
    private void buildArgChain(ArgumentBuilder<class_2168, ?> currentBuilder, int index) {
        if (index >= args.size()) return;

        ArgConfig config = args.get(index);
        ArgumentType<?> type = getArgumentType(config);
        RequiredArgumentBuilder<class_2168, ?> argBuilder = class_2170.method_9244(config.name, type);

        // A custom provider takes precedence over enum suggestions; a null collection from it
        // yields an empty suggestion list.
        if (config.suggestionsProvider != null) {
            argBuilder.suggests((ctx, builder) -> {
                Collection<String> suggestions = config.suggestionsProvider.apply(ctx);
                if (suggestions != null) {
                    return class_2172.method_9265(suggestions, builder);
                }
                return builder.buildFuture();
            });
        } else if (config.type == ArgConfig.ArgType.ENUM && config.enumClass != null) {
            argBuilder.suggests((ctx, builder) -> {
                // Suggestions are lower-case names, while getValueFromContext matches
                // case-insensitively, so either spelling is accepted.
                for (Enum<?> constant : config.enumClass.getEnumConstants()) {
                    builder.suggest(constant.name().toLowerCase(Locale.ROOT));
                }
                return builder.buildFuture();
            });
        }

        // Only the last argument in the chain gets an executor of its own; earlier ones execute
        // only through the optional rule below.
        boolean isLast = (index == args.size() - 1);

        if (isLast) {
            if (executorInstance != null) {
                // Captures index, so the executor receives exactly the values of args 0 to index.
                argBuilder.executes(ctx -> runExecutor(ctx, args.subList(0, index + 1)));
            }
        } else {
            buildArgChain(argBuilder, index + 1);
        }

        // For args [player, optional amount], the player node executes with [player] and the
        // amount node with [player, amount]; an optional first argument makes the root literal
        // itself executable with no values.
        if (config.optional && executorInstance != null) {
            currentBuilder.executes(ctx -> runExecutor(ctx, args.subList(0, index)));
        }

        currentBuilder.then(argBuilder);
    }

    /**
     * Returns the executor's Integer result, otherwise 1; logged failures return 0, while
     * CommandSyntaxException is rethrown so Brigadier reports it to the source.
     */
    private int runExecutor(CommandContext<class_2168> ctx, List<ArgConfig> activeArgs) throws CommandSyntaxException {
        if (executorInstance == null) return 1;

        try {
            List<Object> values = new ArrayList<>();
            // Position 0 is always the source, so execute's first parameter must accept it and
            // argument values start at position 1.
            values.add(ctx.getSource());

            for (ArgConfig config : activeArgs) {
                values.add(getValueFromContext(ctx, config));
            }

            // Only methods declared directly on the executor's class are searched, and the first
            // one named execute in that array is used; the Java API gives that array no particular
            // order, so one of several overloads is picked without a defined rule.
            Method[] methods = executorInstance.getClass().getDeclaredMethods();
            for (Method m : methods) {
                if (!m.getName().equals("execute")) continue;

                m.setAccessible(true);
                Object[] callArgs = new Object[m.getParameterCount()];
                Class<?>[] paramTypes = m.getParameterTypes();

                // Values and parameters are paired by position: extra values are dropped, and
                // missing ones become null or a zero primitive. For execute(source, player, int
                // amount) called without amount, the arguments are source, player and 0.
                for (int i = 0; i < m.getParameterCount(); i++) {
                    if (i < values.size()) {
                        Object val = values.get(i);
                        // Prevent NPE on primitive types (int, boolean) if value is missing/null
                        if (val == null && paramTypes[i].isPrimitive()) {
                            callArgs[i] = getDefaultPrimitiveValue(paramTypes[i]);
                        } else {
                            callArgs[i] = val;
                        }
                    } else {
                        if (paramTypes[i].isPrimitive()) {
                            callArgs[i] = getDefaultPrimitiveValue(paramTypes[i]);
                        } else {
                            callArgs[i] = null;
                        }
                    }
                }

                // A value whose type does not fit the parameter makes invoke throw
                // IllegalArgumentException, which the Throwable branch logs before returning 0.
                Object res = m.invoke(executorInstance, callArgs);
                return res instanceof Integer val ? val : 1;
            }
            return 1;

        } catch (CommandSyntaxException cse) {
            throw cse;
        } catch (InvocationTargetException ite) {
            // Unwraps the reflective wrapper so a syntax error thrown inside execute still reaches
            // Brigadier as a user-facing error.
            if (ite.getCause() instanceof CommandSyntaxException cse) {
                throw cse;
            }
            CatoAPI.LOG.error("Error executing command: " + name, ite.getCause() != null ? ite.getCause() : ite);
            return 0;
        } catch (Throwable t) {
            CatoAPI.LOG.error("Error executing command: " + name, t);
            return 0;
        }
    }

    /**
     * Returns boxed zeros that invoke unboxes; any other type, including reference types, gives
     * null.
     */
    private static Object getDefaultPrimitiveValue(Class<?> type) {
        if (type == int.class) return 0;
        if (type == boolean.class) return false;
        if (type == double.class) return 0.0;
        if (type == float.class) return 0.0f;
        if (type == long.class) return 0L;
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        if (type == char.class) return (char) 0;
        return null;
    }

    /**
     * A null permission leaves the node open to every source; otherwise the predicate is checked
     * against each source that tries to use or see the node.
     */
    private static void applyPermission(ArgumentBuilder<class_2168, ?> builder, Permission permission) {
        if (permission != null) {
            builder.requires(source -> CatoPermissions.hasPermission(source, permission));
        }
    }

    private static boolean checkPermission(class_2168 source, int level) {
        return CatoPermissions.hasPermission(source, level);
    }

    /**
     * Must agree with getValueFromContext case by case, since the getter there reads the value
     * stored by the type chosen here.
     */
    private static ArgumentType<?> getArgumentType(ArgConfig config) {
        switch (config.type) {
            case PLAYER: return class_2186.method_9305();
            case ENTITY: return class_2186.method_9309();
            case PLAYERS: return class_2186.method_9308();
            case ENTITIES: return class_2186.method_9306();
            case BLOCK_POS: return class_2262.method_9698();
            case VEC3: return class_2277.method_9737();
            case INT: return IntegerArgumentType.integer();
            case LONG: return LongArgumentType.longArg();
            case DOUBLE: return DoubleArgumentType.doubleArg();
            case FLOAT: return FloatArgumentType.floatArg();
            case BOOLEAN: return BoolArgumentType.bool();
            case STRING:
                // Greedy takes precedence when both greedy and word are set.
                if (config.greedy) return StringArgumentType.greedyString();
                if (config.word) return StringArgumentType.word();
                return StringArgumentType.string();
            // Enums parse as a plain word; whether it names a constant is checked only when the
            // command executes.
            case ENUM: return StringArgumentType.word();
            case ITEM: return getItemArgumentType();
            case LEVEL: return class_2181.method_9288();
            case ID: return getResourceLocationArgumentType();
            default: return StringArgumentType.string();
        }
    }

    private static ArgumentType<?> getItemArgumentType() {
        // Built anew on each call, so every ITEM node gets its own argument type instance.
        return class_2287.method_9776(class_7157.method_46722(class_5455.method_40302(class_7923.field_41167), class_7701.field_40183));
    }

    private static ArgumentType<?> getResourceLocationArgumentType() {
        return class_2232.method_9441();
    }

    private static Object getResourceLocationFromContext(CommandContext<class_2168> ctx, String name) {
        return class_2232.method_9443(ctx, name);
    }

    /**
     * Values are looked up by argument name, so two arguments with the same name read the same
     * stored value.
     */
    private static Object getValueFromContext(CommandContext<class_2168> ctx, ArgConfig config) throws CommandSyntaxException {
        String n = config.name;
        switch (config.type) {
            case PLAYER: return class_2186.method_9315(ctx, n);
            case ENTITY: return class_2186.method_9313(ctx, n);
            case PLAYERS: return class_2186.method_9312(ctx, n);
            case ENTITIES: return class_2186.method_9317(ctx, n);
            case BLOCK_POS: return class_2262.method_9696(ctx, n);
            case VEC3: return class_2277.method_9736(ctx, n);
            case INT: return IntegerArgumentType.getInteger(ctx, n);
            case LONG: return LongArgumentType.getLong(ctx, n);
            case DOUBLE: return DoubleArgumentType.getDouble(ctx, n);
            case FLOAT: return FloatArgumentType.getFloat(ctx, n);
            case BOOLEAN: return BoolArgumentType.getBool(ctx, n);
            case STRING: return StringArgumentType.getString(ctx, n);
            case ENUM:
                String val = StringArgumentType.getString(ctx, n);
                if (config.enumClass != null) {
                    for (Enum<?> constant : config.enumClass.getEnumConstants()) {
                        // Matches regardless of case, so "RED", "red" and "Red" all resolve to the
                        // same constant.
                        if (constant.name().equalsIgnoreCase(val)) {
                            return constant;
                        }
                    }
                    // The translation key receives the raw input, and the exception passes through
                    // runExecutor to the source as a syntax error.
                    throw new SimpleCommandExceptionType(
                            class_2561.method_43469("catoapi.command.argument.enum.invalid", val)
                    ).create();
                }
                // Without an enum class the executor receives null, or a zero default for a
                // primitive parameter.
                return null;
            case ITEM: return class_2287.method_9777(ctx, n);
            case LEVEL: return class_2181.method_9289(ctx, n);
            case ID: return getResourceLocationFromContext(ctx, n);
            default: return null;
        }
    }
}
