/*
 * Collects a command's name, aliases, permission, ordered argument configs, sub-commands and an
 * executor object, then turns them into one Brigadier literal tree for each name and alias. Each
 * typed argument method appends an ArgConfig_neoforge to the shared args list and wraps this
 * builder in a CommandBuilder1_neoforge. buildArgChain walks that list recursively to nest one
 * argument node per entry. At run time runExecutor reads each active argument's value by type,
 * puts the source in front, and calls a method named "execute" on the executor by reflection. The
 * tree is built inside the callback given to CatoCommands_neoforge.register, from whatever state
 * the builder holds when that callback runs.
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

import me.telnero.catoapi.CatoAPI_neoforge;
import me.telnero.catoapi.command.CatoCommands_neoforge;
import me.telnero.catoapi.permission.CatoPermissions_neoforge;
import me.telnero.catoapi.permission.PermissionLevel;
import me.telnero.catoapi.permission.Permission_neoforge;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.DimensionArgument;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.phys.Vec3;

public class CommandBuilder_neoforge {
    
    protected final String name;
    protected final List<String> aliases = new ArrayList<>();
    /**
     * Kept beside permission so subCommand can hand the numeric level to children; requires and
     * permission(Permission_neoforge) change permission without touching this value.
     */
    protected int permissionLevel = 0;
    protected Permission_neoforge permission = Permission_neoforge.all();
    /**
     * Order is significant: the position of a config here is the position of its value among the
     * executor's parameters, right after the source.
     */
    protected final List<ArgConfig_neoforge> args = new ArrayList<>();
    /**
     * LinkedHashMap keeps sub-commands in insertion order; putting an existing name replaces that
     * sub-builder but keeps its original slot.
     */
    protected final Map<String, CommandBuilder_neoforge> subCommands = new LinkedHashMap<>();
    /**
     * Any object; runExecutor only uses a declared method named "execute" on its class, and no
     * node executes when this is null.
     */
    protected Object executorInstance;

    public CommandBuilder_neoforge(String name) {
        this.name = name;
    }
    
    /**
     * addAll and putAll copy references, so the new builder gets its own lists and map but shares
     * the same ArgConfig_neoforge objects and sub-builders as the parent; changing a shared config
     * affects both.
     */
    public CommandBuilder_neoforge(CommandBuilder_neoforge parent) {
        this.name = parent.name;
        this.aliases.addAll(parent.aliases);
        this.permissionLevel = parent.permissionLevel;
        this.permission = parent.permission;
        this.args.addAll(parent.args);
        this.subCommands.putAll(parent.subCommands);
        this.executorInstance = parent.executorInstance;
    }

    public static CommandBuilder_neoforge create(String name) {
        return new CommandBuilder_neoforge(name);
    }

    public CommandBuilder_neoforge alias(String... aliases) {
        this.aliases.addAll(Arrays.asList(aliases));
        return this;
    }
    
    public CommandBuilder_neoforge aliases(String... aliases) {
        return alias(aliases);
    }

    /**
     * Replaces whatever permission was set before, including a requires predicate, with a
     * level-based one; the last permission call wins.
     */
    public CommandBuilder_neoforge permissionLevel(int level) {
        this.permissionLevel = CatoPermissions_neoforge.sanitizeLevel(level);
        this.permission = Permission_neoforge.ofLevel(this.permissionLevel);
        return this;
    }

    public CommandBuilder_neoforge permissionLevel(PermissionLevel level) {
        // A null level stores 0 here but still passes null on to Permission_neoforge.ofLevel.
        this.permissionLevel = level != null ? level.getLevel() : 0;
        this.permission = Permission_neoforge.ofLevel(level);
        return this;
    }

    public CommandBuilder_neoforge permission(int level) {
        return permissionLevel(level);
    }
    
    public CommandBuilder_neoforge permission(Permission_neoforge permission) {
        // Passing null resets to Permission_neoforge.all() instead of leaving the field null, so
        // applyPermission always gets a value from this path.
        this.permission = permission != null ? permission : Permission_neoforge.all();
        return this;
    }

    public CommandBuilder_neoforge permission(PermissionLevel level) {
        return permissionLevel(level);
    }

    public CommandBuilder_neoforge requires(Predicate<CommandSourceStack> predicate) {
        // Only permission changes; permissionLevel keeps its old value, which is what subCommand
        // copies to children.
        this.permission = Permission_neoforge.ofSource(predicate);
        return this;
    }

    /**
     * Appends without checking names, so two args with the same name produce nodes whose values
     * are looked up by the same key.
     */
    public void addArg(ArgConfig_neoforge config) {
        args.add(config);
    }
    
    public void setExecutor(Object executor) {
        this.executorInstance = executor;
    }

    
    public CommandBuilder1_neoforge<ServerPlayer> playerArg(String name) {
        return playerArg(name, false);
    }

    public CommandBuilder1_neoforge<ServerPlayer> playerArg(String name, boolean optional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYER, optional));
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<Entity> entityArg(String name) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITY));
        return new CommandBuilder1_neoforge<>(this);
    }
    
    public CommandBuilder1_neoforge<Collection<ServerPlayer>> playersArg(String name) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYERS));
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<Collection<Entity>> entitiesArg(String name) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITIES));
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<BlockPos> blockPosArg(String name) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BLOCK_POS));
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<Vec3> vec3Arg(String name) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.VEC3));
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<Integer> intArg(String name) {
        return intArg(name, false);
    }
    public CommandBuilder1_neoforge<Integer> intArg(String name, boolean optional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT, optional));
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<Long> longArg(String name) {
        return longArg(name, false);
    }
    public CommandBuilder1_neoforge<Long> longArg(String name, boolean optional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG, optional));
        return new CommandBuilder1_neoforge<>(this);
    }
    
    // Enum Arg Support
    public <E extends Enum<E>> CommandBuilder1_neoforge<E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }
    
    public <E extends Enum<E>> CommandBuilder1_neoforge<E> enumArg(String name, Class<E> enumClass, boolean optional) {
        addArg(ArgConfig_neoforge.ofEnum(name, enumClass, optional));
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<Double> doubleArg(String name) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE));
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<Float> floatArg(String name) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT));
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<Boolean> booleanArg(String name) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BOOLEAN));
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<String> stringArg(String name) {
        return stringArg(name, false);
    }

    public CommandBuilder1_neoforge<String> stringArg(String name, boolean optional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional));
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<String> stringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        // The consumer edits the config, for example setting greedy, word or a suggestions
        // provider, before it is added, so the edits are in place when the node chain is built.
        configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<String> greedyStringArg(String name) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        // A greedy string takes the rest of the input, so any argument added after it could never
        // be parsed.
        config.greedy(); 
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }
    
    public CommandBuilder1_neoforge<String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    public CommandBuilder1_neoforge<String> wordStringArg(String name, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional);
        config.word();
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }
    
    // Extended Arguments
    public CommandBuilder1_neoforge<ItemInput> itemArg(String name) {
        return itemArg(name, false);
    }

    public CommandBuilder1_neoforge<ItemInput> itemArg(String name, boolean optional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ITEM, optional));
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<ServerLevel> levelArg(String name) {
        return levelArg(name, false);
    }

    public CommandBuilder1_neoforge<ServerLevel> levelArg(String name, boolean optional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LEVEL, optional));
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<ResourceLocation> idArg(String name) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ID));
        return new CommandBuilder1_neoforge<>(this);
    }

    
    /**
     * Returns the parent, not the sub-builder, so chained calls keep configuring the parent; the
     * sub is set up only inside builderConsumer.
     */
    public CommandBuilder_neoforge subCommand(String name, Consumer<CommandBuilder_neoforge> builderConsumer) {
        CommandBuilder_neoforge sub = new CommandBuilder_neoforge(name);
        // Sub-commands start with the parent's permission level
        sub.permission(this.permission);
        // This second call replaces the permission set on the line above with one built from the
        // level, so the child starts with the parent's numeric level rather than a custom
        // predicate; the consumer can still override both.
        sub.permissionLevel(this.permissionLevel);
        builderConsumer.accept(sub);
        // The sub-builder is stored here and only turned into nodes later, in buildAndRegister.
        this.subCommands.put(name, sub);
        return this; 
    }

    public CommandBuilder_neoforge executes(CommandExecutor_neoforge.Executor0_neoforge executor) {
        this.executorInstance = executor;
        return this;
    }

    public void register() {
        // The build is deferred: buildAndRegister runs only when CatoCommands_neoforge invokes
        // this callback with a dispatcher.
        CatoCommands_neoforge.register(dispatcher -> buildAndRegister(dispatcher));
    }

    /**
     * Each name, the primary first and then every alias, gets its own full copy of the tree rather
     * than a redirect. So with name "warp" and alias "w", both literals carry the same permission,
     * argument chain and sub-commands.
     */
    public void buildAndRegister(CommandDispatcher<CommandSourceStack> dispatcher) {
        List<String> names = new ArrayList<>();
        names.add(name);
        names.addAll(aliases);

        for (String cmdName : names) {
            LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal(cmdName);
            // The requirement sits on the literal, so Brigadier hides and blocks the whole
            // subtree, sub-commands included, for sources that fail it.
            applyPermission(root, permission);

            // Build Node Graph
            buildNodeChain(root);

            for (CommandBuilder_neoforge sub : subCommands.values()) {
                // Sub tree: permission, arg chain, aliases and its own sub-commands
                CommandDispatcher<CommandSourceStack> subTree = new CommandDispatcher<>();
                // Building into a throwaway dispatcher lets the sub-builder produce its own
                // literal for its name and for each alias, with its permission and arguments. Each
                // of those literals is then grafted under this root, so a source must pass both
                // the parent's and the sub-command's requirement.
                sub.buildAndRegister(subTree);
                subTree.getRoot().getChildren().forEach(root::then);
            }
            
            dispatcher.register(root);
        }
    }

    /**
     * With no arguments the root literal itself runs the executor with no values; without an
     * executor it is only a branch for sub-commands.
     */
    private void buildNodeChain(ArgumentBuilder<CommandSourceStack, ?> rootBuilder) {
        if (args.isEmpty()) {
            if (executorInstance != null) {
                rootBuilder.executes(ctx -> runExecutor(ctx, Collections.emptyList()));
            }
            return;
        }
        buildArgChain(rootBuilder, 0);
    }

    /**
     * Nests one argument node per config, each under the previous one. For args [count:int,
     * label:string optional], root gets count, count gets label, and label runs with [count,
     * label]. Because label is optional, count also runs with [count] alone.
     */
    private void buildArgChain(ArgumentBuilder<CommandSourceStack, ?> currentBuilder, int index) {
        if (index >= args.size()) return;

        ArgConfig_neoforge config = args.get(index);
        ArgumentType<?> type = getArgumentType(config);
        
        RequiredArgumentBuilder<CommandSourceStack, ?> argBuilder = Commands.argument(config.name, type);

        if (config.suggestionsProvider != null) {
            // Custom suggestions support
            argBuilder.suggests((ctx, builder) -> {
                // The provider gets the live context, so its suggestions can depend on arguments
                // already typed; a null result gives no suggestions instead of failing.
                Collection<String> suggestions = config.suggestionsProvider.apply(ctx);
                
                if (suggestions != null) {
                    return SharedSuggestionProvider.suggest(suggestions, builder);
                }
                return builder.buildFuture();
            });
        } else if (config.type == ArgConfig_neoforge.ArgType_neoforge.ENUM && config.enumClass != null) {
             // Auto-suggestions for Enums if no custom provider
             argBuilder.suggests((ctx, builder) -> {
                 // Suggestions are lowercased with Locale.ROOT, so constant FAST_MODE is offered
                 // as "fast_mode"; this still resolves because getValueFromContext matches
                 // case-insensitively.
                 for (Enum<?> constant : config.enumClass.getEnumConstants()) {
                     builder.suggest(constant.name().toLowerCase(Locale.ROOT));
                 }
                 return builder.buildFuture();
             });
        }

        boolean isLast = (index == args.size() - 1);
        
        if (isLast) {
            if (executorInstance != null) {
                // subList(0, index + 1) covers every argument up to and including this one, which
                // is exactly the set Brigadier has parsed on this node.
                argBuilder.executes(ctx -> runExecutor(ctx, args.subList(0, index + 1)));
            }
        } else {
            // The rest of the chain must be attached to argBuilder before the then call below,
            // because Brigadier builds the child node at that point and later additions to the
            // builder would not reach it.
            buildArgChain(argBuilder, index + 1);
        }

        if (config.optional && executorInstance != null) {
            // Making the parent node executable lets input stop before this argument; the executor
            // then gets only the earlier values. An optional first argument makes the root itself
            // run with none, and arguments after an optional one stay required once it is given.
            currentBuilder.executes(ctx -> runExecutor(ctx, args.subList(0, index)));
        }

        currentBuilder.then(argBuilder);
    }

    /**
     * Values are the source followed by each active argument in order; for intArg then stringArg
     * the call is execute(source, Integer, String). Returns the method's Integer result, 1 for any
     * other result, and 0 when a non-syntax error is logged.
     */
    private int runExecutor(CommandContext<CommandSourceStack> ctx, List<ArgConfig_neoforge> activeArgs) throws CommandSyntaxException {
        if (executorInstance == null) return 1;

        try {
            List<Object> values = new ArrayList<>();
            values.add(ctx.getSource());

            for (ArgConfig_neoforge config : activeArgs) {
                values.add(getValueFromContext(ctx, config));
            }

            // getDeclaredMethods has no guaranteed order, so if the class declares several methods
            // named "execute" (overloads or bridge methods) whichever comes first is the one
            // called.
            Method[] methods = executorInstance.getClass().getDeclaredMethods();
            for (Method m : methods) {
                if (m.getName().equals("execute")) {
                    // Needed so methods that are not public, or that live in classes this package
                    // cannot otherwise access, can be invoked.
                    m.setAccessible(true);
                    
                    Object[] callArgs = new Object[m.getParameterCount()];
                    Class<?>[] paramTypes = m.getParameterTypes();
                    
                    // Extra values beyond the parameter count are dropped; missing ones are filled
                    // in. With values [source, 5] and a method (source, int, String), the call
                    // becomes (source, 5, null).
                    for (int i = 0; i < m.getParameterCount(); i++) {
                        if (i < values.size()) {
                            Object val = values.get(i);
                            // Safety check for primitives and nulls
                            if (val == null && paramTypes[i].isPrimitive()) {
                                // A null value, such as the one an enum argument without an enum
                                // class yields, cannot be passed to a primitive parameter, so it
                                // is replaced by that type's zero value.
                                callArgs[i] = getDefaultPrimitiveValue(paramTypes[i]);
                            } else {
                                callArgs[i] = val;
                            }
                        } else {
                            // Fallback if method requires more args than available
                            if (paramTypes[i].isPrimitive()) {
                                callArgs[i] = getDefaultPrimitiveValue(paramTypes[i]);
                            } else {
                                callArgs[i] = null;
                            }
                        }
                    }
                    // A value whose type does not fit its parameter makes invoke throw
                    // IllegalArgumentException, which the Throwable handler logs before returning
                    // 0.
                    Object res = m.invoke(executorInstance, callArgs);
                    if (res instanceof Integer val) {
                        return val;
                    }
                    return 1;
                }
            }
        } catch (CommandSyntaxException cse) {
            // Rethrown unchanged so Brigadier shows the parse error, such as an unknown player or
            // invalid enum name, to the source instead of logging it.
            throw cse; 
        } catch (InvocationTargetException ite) {
            // Syntax errors thrown inside the executor arrive wrapped by reflection; unwrapping
            // them gives the same user-facing error as the case above.
            if (ite.getCause() instanceof CommandSyntaxException cse) {
                throw cse;
            }
            CatoAPI_neoforge.LOG.error("Error executing command: " + name, ite.getCause() != null ? ite.getCause() : ite);
            return 0;
        } catch (Throwable t) {
            CatoAPI_neoforge.LOG.error("Error executing command: " + name, t);
            return 0;
        }
        // Reached only when the executor's class declares no method named "execute"; nothing is
        // called, yet the command still reports 1.
        return 1;
    }

    /**
     * Gives boxed zero-like values for each of the eight primitive types; any other class,
     * including void, gets null.
     */
    private static Object getDefaultPrimitiveValue(Class<?> type) {
        if (type == int.class) return 0;
        if (type == boolean.class) return false;
        if (type == double.class) return 0.0;
        if (type == float.class) return 0.0f;
        if (type == long.class) return 0L;
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        if (type == char.class) return '\0';
        return null;
    }


    /**
     * A null permission adds no requirement, leaving the node open to every source; calling
     * requires on a builder replaces any requirement it already had.
     */
    private static void applyPermission(ArgumentBuilder<CommandSourceStack, ?> builder, Permission_neoforge permission) {
        if (permission != null) {
            builder.requires(source -> CatoPermissions_neoforge.hasPermission(source, permission));
        }
    }
    
    private static boolean checkPermission(CommandSourceStack source, int level) {
        return CatoPermissions_neoforge.hasPermission(source, level);
    }
    
    /**
     * Maps each config type to the parser used for its node; this must stay in step with
     * getValueFromContext, which reads the value back by the same type.
     */
    private static ArgumentType<?> getArgumentType(ArgConfig_neoforge config) {
        return switch (config.type) {
            case PLAYER -> EntityArgument.player();
            case ENTITY -> EntityArgument.entity();
            case PLAYERS -> EntityArgument.players();
            case ENTITIES -> EntityArgument.entities();
            case BLOCK_POS -> BlockPosArgument.blockPos();
            case VEC3 -> Vec3Argument.vec3();
            case INT -> IntegerArgumentType.integer();
            case LONG -> LongArgumentType.longArg();
            case DOUBLE -> DoubleArgumentType.doubleArg();
            case FLOAT -> FloatArgumentType.floatArg();
            case BOOLEAN -> BoolArgumentType.bool();
            case STRING -> {
                // greedy is checked before word, so a config with both flags set parses as a
                // greedy string.
                if (config.greedy) yield StringArgumentType.greedyString();
                if (config.word) yield StringArgumentType.word();
                yield StringArgumentType.string();
            }
            // Enums are parsed as a single unquoted word here; matching the word to a constant is
            // left to getValueFromContext.
            case ENUM -> StringArgumentType.word(); 
            case ITEM -> getItemArgumentType();
            case LEVEL -> DimensionArgument.dimension();
            case ID -> getResourceLocationArgumentType();
            default -> StringArgumentType.string();
        };
    }

    private static ArgumentType<?> getItemArgumentType() {
        // The build context comes from the built-in registries with the default feature flags
        // rather than from a running server's registry access.
        return ItemArgument.item(
            CommandBuildContext.simple(
                RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY), 
                FeatureFlags.DEFAULT_FLAGS
            )
        );
    }

    private static ArgumentType<?> getResourceLocationArgumentType() {
        return ResourceLocationArgument.id();
    }

    private static Object getResourceLocationFromContext(CommandContext<CommandSourceStack> ctx, String name) {
        return ResourceLocationArgument.getId(ctx, name);
    }
    
    /**
     * Reads a parsed argument back from the context by name and type; the name must match the one
     * used when the node was built.
     */
    private static Object getValueFromContext(CommandContext<CommandSourceStack> ctx, ArgConfig_neoforge config) throws CommandSyntaxException {
        String n = config.name;
        return switch (config.type) {
            case PLAYER -> EntityArgument.getPlayer(ctx, n);
            case ENTITY -> EntityArgument.getEntity(ctx, n);
            case PLAYERS -> EntityArgument.getPlayers(ctx, n);
            case ENTITIES -> EntityArgument.getEntities(ctx, n);
            // getLoadedBlockPos throws a syntax error when the position is not loaded or lies
            // outside the world, rather than returning it.
            case BLOCK_POS -> BlockPosArgument.getLoadedBlockPos(ctx, n);
            case VEC3 -> Vec3Argument.getVec3(ctx, n);
            case INT -> IntegerArgumentType.getInteger(ctx, n);
            case LONG -> LongArgumentType.getLong(ctx, n);
            case DOUBLE -> DoubleArgumentType.getDouble(ctx, n);
            case FLOAT -> FloatArgumentType.getFloat(ctx, n);
            case BOOLEAN -> BoolArgumentType.getBool(ctx, n);
            case STRING -> StringArgumentType.getString(ctx, n);
            case ENUM -> {
                String val = StringArgumentType.getString(ctx, n);
                if (config.enumClass != null) {
                    for (Enum<?> constant : config.enumClass.getEnumConstants()) {
                        // equalsIgnoreCase lets "fast_mode", "FAST_MODE" or "Fast_Mode" all
                        // resolve to the constant FAST_MODE.
                        if (constant.name().equalsIgnoreCase(val)) {
                            yield constant;
                        }
                    }
                    // Throw standard syntax exception if invalid
                     throw new SimpleCommandExceptionType(
                        Component.translatable("catoapi.command.argument.enum.invalid", val)
                    ).create();
                }
                // Without an enum class no lookup is possible, so the executor gets null, or the
                // zero value for a primitive parameter.
                yield null; 
            }
            case ITEM -> ItemArgument.getItem(ctx, n);
            case LEVEL -> DimensionArgument.getDimension(ctx, n);
            // Returns the parsed ResourceLocation through a helper that mirrors
            // getResourceLocationArgumentType on the building side.
            case ID -> getResourceLocationFromContext(ctx, n);
            default -> null;
        };
    }
}
