/*
 * Collects a client command's name, aliases, ordered typed arguments, sub commands and an executor
 * object, then turns them into a Brigadier literal tree registered once per name. register() hands
 * buildAndRegister to CatoClientCommands_neoforge, and buildAndRegister builds the argument chain
 * under each literal, grafts on each sub command's nodes built in a scratch dispatcher, and
 * registers the result. Every executable node calls runExecutor, which reads the parsed values of
 * the arguments on that path, puts a source wrapper before them, and invokes a method named
 * "execute" on the executor by reflection. Argument methods append to the shared args list in call
 * order and return a ClientCommandBuilder1_neoforge built from this builder.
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

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.telnero.catoapi.CatoAPI_neoforge;
import me.telnero.catoapi.command.CatoClientCommands_neoforge;
import me.telnero.catoapi.command.context.ClientCommandSourceStack_neoforge;

import net.minecraft.commands.SharedSuggestionProvider;

public class ClientCommandBuilder_neoforge {

    protected final String name;
    protected final List<String> aliases = new ArrayList<>();
    protected final List<ArgConfig_neoforge> args = new ArrayList<>();
    /**
     * Keyed by sub command name in insertion order; adding a second sub with the same name
     * replaces the first.
     */
    protected final Map<String, ClientCommandBuilder_neoforge> subCommands = new LinkedHashMap<>();
    /**
     * Any object; at run time only a method named execute on it is used, and while it is null no
     * node is given an executes handler.
     */
    protected Object executorInstance;

    public ClientCommandBuilder_neoforge(String name) {
        this.name = name;
    }

    // Copy constructor: copies name, aliases, args, sub commands and executor
    public ClientCommandBuilder_neoforge(ClientCommandBuilder_neoforge other) {
        this.name = other.name;
        // Lists and map are copied by reference to their elements, so ArgConfig objects and sub
        // builders are shared between the two builders.
        this.aliases.addAll(other.aliases);
        this.args.addAll(other.args);
        this.subCommands.putAll(other.subCommands);
        this.executorInstance = other.executorInstance;
    }

    public static ClientCommandBuilder_neoforge create(String name) {
        return new ClientCommandBuilder_neoforge(name);
    }

    public ClientCommandBuilder_neoforge alias(String... aliases) {
        // Appends without removing duplicates; each entry later gets its own literal in
        // buildAndRegister.
        this.aliases.addAll(Arrays.asList(aliases));
        return this;
    }
    
    public ClientCommandBuilder_neoforge aliases(String... aliases) {
        return alias(aliases);
    }

    public void addArg(ArgConfig_neoforge config) {
        // Call order fixes both the depth of the argument in the node chain and its position among
        // the execute parameters after the source.
        this.args.add(config);
    }
    
    // --- Executor Logic ---

    public void setExecutor(Object executor) {
        // Replaces any executor set earlier, including one set through executes.
        this.executorInstance = executor;
    }

    public ClientCommandBuilder1_neoforge<Integer> intArg(String name) {
        return intArg(name, false);
    }
    
    public ClientCommandBuilder1_neoforge<Integer> intArg(String name, boolean isOptional) {
        // With isOptional true, the node before this argument also becomes executable, as handled
        // in buildArgChain.
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT, isOptional));
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    public ClientCommandBuilder1_neoforge<Long> longArg(String name) {
        return longArg(name, false);
    }

    public ClientCommandBuilder1_neoforge<Long> longArg(String name, boolean isOptional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG, isOptional));
        return new ClientCommandBuilder1_neoforge<>(this);
    }
    
    // --- Enum Supports ---

    public <E extends Enum<E>> ClientCommandBuilder1_neoforge<E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    public <E extends Enum<E>> ClientCommandBuilder1_neoforge<E> enumArg(String name, Class<E> enumClass, boolean isOptional) {
        addArg(ArgConfig_neoforge.ofEnum(name, enumClass, isOptional));
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    public ClientCommandBuilder1_neoforge<Double> doubleArg(String name) {
        // Uses the two-argument constructor; there is no isOptional overload for double, float or
        // boolean here.
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE));
        return new ClientCommandBuilder1_neoforge<>(this);
    }
    public ClientCommandBuilder1_neoforge<Float> floatArg(String name) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT));
        return new ClientCommandBuilder1_neoforge<>(this);
    }
    public ClientCommandBuilder1_neoforge<Boolean> booleanArg(String name) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BOOLEAN));
        return new ClientCommandBuilder1_neoforge<>(this);
    }
    public ClientCommandBuilder1_neoforge<String> stringArg(String name) {
        return stringArg(name, false);
    }
    public ClientCommandBuilder1_neoforge<String> stringArg(String name, boolean isOptional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, isOptional));
        return new ClientCommandBuilder1_neoforge<>(this);
    }
    public ClientCommandBuilder1_neoforge<String> stringArg(String name, java.util.function.Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        // The consumer runs before addArg, so its changes are in place when the tree is built at
        // registration.
        configConsumer.accept(config);
        addArg(config);
        return new ClientCommandBuilder1_neoforge<>(this);
    }
    public ClientCommandBuilder1_neoforge<String> greedyStringArg(String name) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        config.greedy();
        addArg(config);
        return new ClientCommandBuilder1_neoforge<>(this);
    }
    public ClientCommandBuilder1_neoforge<String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    public ClientCommandBuilder1_neoforge<String> wordStringArg(String name, boolean isOptional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, isOptional);
        config.word();
        addArg(config);
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    public ClientCommandBuilder_neoforge subCommand(String name, java.util.function.Consumer<ClientCommandBuilder_neoforge> builderConsumer) {
        // The sub builder is configured by the consumer before it is stored, so its args, aliases
        // and executor are set by then.
        ClientCommandBuilder_neoforge sub = new ClientCommandBuilder_neoforge(name);
        builderConsumer.accept(sub);
        this.subCommands.put(name, sub);
        return this;
    }

    // --- Register ---
    
    public ClientCommandBuilder_neoforge executes(ClientCommandExecutor_neoforge.Executor0_neoforge executor) {
        // The lambda is stored as the executor object, and runExecutor later finds its execute
        // method by reflection.
        this.executorInstance = executor;
        return this;
    }

    public void register() {
        // Building is deferred: nothing is constructed until CatoClientCommands_neoforge calls
        // back with a dispatcher.
        CatoClientCommands_neoforge.register(dispatcher -> buildAndRegister(dispatcher));
    }
    
    // --- Build ---

    @SuppressWarnings("unchecked")
    public <S> void buildAndRegister(CommandDispatcher<S> dispatcher) {
        // The main name comes first, then aliases; each name gets a fresh literal and its own
        // argument chain.
        List<String> allNames = new ArrayList<>();
        allNames.add(name);
        allNames.addAll(aliases);

        for (String cmdName : allNames) {
            LiteralArgumentBuilder<S> rootLiteral = (LiteralArgumentBuilder<S>) LiteralArgumentBuilder.literal(cmdName);
            buildNodeChain(rootLiteral);

            // Register subCommand (with its aliases and own subCommands)
            for (ClientCommandBuilder_neoforge sub : subCommands.values()) {
                // Each sub builds into a throwaway dispatcher so that the top-level nodes it
                // registers, one per sub name or alias, can be attached under this literal; nested
                // subs recurse the same way.
                CommandDispatcher<S> subTree = new CommandDispatcher<>();
                sub.buildAndRegister(subTree);
                subTree.getRoot().getChildren().forEach(rootLiteral::then);
            }

            dispatcher.register(rootLiteral);
        }
    }

    private <S> void buildNodeChain(ArgumentBuilder<S, ?> rootNode) {
        // With no arguments the literal itself executes, passing an empty list so execute receives
        // only the source.
        if (args.isEmpty()) {
            if (executorInstance != null) {
                rootNode.executes(ctx -> runExecutor(ctx, java.util.Collections.emptyList()));
            }
            return;
        }
        buildArgChain(rootNode, 0);
    }

    @SuppressWarnings("unchecked")
    private <S> void buildArgChain(ArgumentBuilder<S, ?> currentNode, int index) {
        if (index >= args.size()) return;

        ArgConfig_neoforge config = args.get(index);

        ArgumentType<?> type = getArgumentType(config);

        // The node name is config.name, which getValueFromContext later uses to read the parsed
        // value, so names must be distinct within one chain.
        RequiredArgumentBuilder<S, ?> argNode = RequiredArgumentBuilder.argument(config.name, type);

        // Custom Suggestions
        if (config.suggestionsProvider != null) {
            ((RequiredArgumentBuilder<S, Object>) argNode).suggests((ctx, builder) -> {
                // A null collection from the provider yields an empty suggestion list instead of
                // an error.
                java.util.Collection<String> suggestions = config.suggestionsProvider.apply(ctx);
                if (suggestions != null) {
                    return SharedSuggestionProvider.suggest(suggestions, builder);
                }
                return builder.buildFuture();
            });
        }
        // Enum 
        else if (config.type == ArgConfig_neoforge.ArgType_neoforge.ENUM && config.enumClass != null) {
             ((RequiredArgumentBuilder<S, Object>) argNode).suggests((ctx, builder) -> {
                 // Suggestions are lowercase, while getValueFromContext matches ignoring case, so
                 // both the suggested and the upper-case form parse.
                 for (Enum<?> e : config.enumClass.getEnumConstants()) {
                     builder.suggest(e.name().toLowerCase(Locale.ROOT)); 
                 }
                 return builder.buildFuture();
             });
        }

        boolean isLast = index == args.size() - 1;

        // If is the lastArg
        if (isLast) {
            if (executorInstance != null) {
                // Receives every argument up to and including this one; with three args the last
                // index is 2 and subList(0, 3) passes all three values.
                argNode.executes(ctx -> runExecutor(ctx, args.subList(0, index + 1)));
            }
        } else {
            // Deeper nodes are built and attached to argNode first, then argNode is attached to
            // currentNode below.
            buildArgChain(argNode, index + 1);
        }

        // If this param is optional
        if (config.optional) {
            // If previous argument can become a executable command
            if (executorInstance != null) {
                // Makes the parent node runnable without this argument; for args [a, b] with b
                // optional, node a executes with subList(0, 1), so only a's value is passed.
                currentNode.executes(ctx -> runExecutor(ctx, args.subList(0, index)));
            }
        }

        // currentNode is the root literal when index is 0, otherwise the previous argument node.
        currentNode.then(argNode);
    }
    
    // Use reflection to call executor
    private <S> int runExecutor(CommandContext<S> ctx, List<ArgConfig_neoforge> activeArgs) throws CommandSyntaxException {
        if (executorInstance == null) return 1;
        try {
            // 1. Prepare params
            List<Object> params = new ArrayList<>();
            // Parameter 0 is always the wrapped source; argument values follow in declaration
            // order.
            params.add(new ClientCommandSourceStack_neoforge(ctx.getSource())); // Source
            
            for (ArgConfig_neoforge cfg : activeArgs) {
                Object val = getValueFromContext(ctx, cfg);
                params.add(val);
            }

            // 2. Reflect call execute method
            Method[] methods = executorInstance.getClass().getDeclaredMethods();
            for (Method m : methods) {
                if (m.getName().equals("execute")) {
                    m.setAccessible(true);
                    Object[] invokeArgs = new Object[m.getParameterCount()];
                    Class<?>[] types = m.getParameterTypes();
                    
                    // Surplus parameters get null or a primitive zero, and surplus values are
                    // dropped; execute(source, int a, int b) reached through an optional path with
                    // [source, 5] gets b = 0.
                    for (int i = 0; i < m.getParameterCount(); i++) {
                         if (i < params.size()) {
                             Object p = params.get(i);
                             // A null value, such as an enum argument without an enum class,
                             // cannot be passed to a primitive parameter, so its zero value is
                             // used.
                             if (p == null && types[i].isPrimitive()) {
                                 invokeArgs[i] = getDefaultPrimitiveValue(types[i]);
                             } else {
                                 invokeArgs[i] = p;
                             }
                         } else {
                             // Default value
                             if (types[i].isPrimitive()) invokeArgs[i] = getDefaultPrimitiveValue(types[i]);
                             else invokeArgs[i] = null;
                         }
                    }

                    Object result = m.invoke(executorInstance, invokeArgs);
                    // A void method or any non-Integer result counts as success, 1.
                    return (result instanceof Integer) ? (Integer) result : 1;
                }
            }
        } catch (Throwable e) {
            // Check if root cause is a CommandSyntaxException
            // If so, rethrow it so the client can display the error message.
            if (e instanceof CommandSyntaxException) {
                // Syntax errors from reading argument values land here and are rethrown unchanged
                // so Brigadier reports them.
                throw (CommandSyntaxException) e;
            }
            
            // Unpack InvocationTargetException
            if (e instanceof java.lang.reflect.InvocationTargetException ite) {
                // Method.invoke wraps anything thrown by execute, so the real exception is
                // unwrapped from the cause.
                Throwable cause = ite.getCause();
                if (cause instanceof CommandSyntaxException) {
                    throw (CommandSyntaxException) cause;
                }
                // Other failures are logged with the command's main name, including when it ran
                // through an alias.
                CatoAPI_neoforge.LOG.error("Error executing client command: " + name, (cause != null ? cause : ite));
            } else {
                CatoAPI_neoforge.LOG.error("Error executing client command: " + name, e);
            }
            
            // Returns 0 after logging instead of propagating the error to the dispatcher.
            return 0;
        }
        // Reached when the executor declares no method named execute.
        return 1;
    }
    
    /**
     * Zero or false for each primitive type; null for reference types, which null can already
     * fill.
     */
    private static Object getDefaultPrimitiveValue(Class<?> type) {
        if (type == int.class) return 0;
        if (type == boolean.class) return false;
        if (type == double.class) return 0.0;
        if (type == float.class) return 0.0f;
        if (type == long.class) return 0L;
        if (type == byte.class) return (byte)0;
        if (type == short.class) return (short)0;
        if (type == char.class) return (char)0;
        return null;
    }
    

    private static ArgumentType<?> getArgumentType(ArgConfig_neoforge config) {
        return switch (config.type) {
            case INT -> IntegerArgumentType.integer();
            case LONG -> LongArgumentType.longArg();
            case DOUBLE -> DoubleArgumentType.doubleArg();
            case FLOAT -> FloatArgumentType.floatArg();
            case BOOLEAN -> BoolArgumentType.bool();
            case STRING -> {
                // Greedy is checked before word, so a config with both flags set parses as a
                // greedy string.
                if (config.greedy) yield StringArgumentType.greedyString();
                if (config.word) yield StringArgumentType.word();
                yield StringArgumentType.string();
            }
            // ENUM is read back as a string in getValueFromContext, which relies on this word
            // parser.
            case ENUM -> StringArgumentType.word(); // Parsed as a word, matched to a constant name later
            default -> StringArgumentType.string();
        };
    }

    /**
     * Each case uses the getter that matches the parser chosen in getArgumentType for the same
     * type.
     */
    private static <S> Object getValueFromContext(CommandContext<S> ctx, ArgConfig_neoforge config) throws CommandSyntaxException {
        String n = config.name;
        return switch (config.type) {
            case INT -> IntegerArgumentType.getInteger(ctx, n);
            case LONG -> LongArgumentType.getLong(ctx, n);
            case DOUBLE -> DoubleArgumentType.getDouble(ctx, n);
            case FLOAT -> FloatArgumentType.getFloat(ctx, n);
            case BOOLEAN -> BoolArgumentType.getBool(ctx, n);
            case STRING -> StringArgumentType.getString(ctx, n);
            case ENUM -> {
                String val = StringArgumentType.getString(ctx, n);
                if (config.enumClass != null) {
                    for (Enum<?> e : config.enumClass.getEnumConstants()) {
                        // Matching ignores case, so input "ApPle" resolves to a constant named
                        // APPLE.
                        if (e.name().equalsIgnoreCase(val)) yield e;
                    }
                    // No constant matched: the typed text goes into a translatable error, which
                    // runExecutor rethrows so the client shows it.
                    throw new SimpleCommandExceptionType(
                        net.minecraft.network.chat.Component.translatable("catoapi.command.argument.enum.invalid", val)
                    ).create();
                }
                // An ENUM config without an enum class yields null, which reaches execute as null.
                yield null;
            }
            default -> null;
        };
    }
}
