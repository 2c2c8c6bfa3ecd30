/*
 * Collects a command's name, aliases, ordered argument configs, nested sub-builders and an
 * executor, then turns them into Brigadier literal and argument nodes. register passes
 * buildAndRegister to CatoClientCommands. buildAndRegister makes one literal per name, attaches
 * the argument chain through buildNodeChain and buildArgChain, and grafts each sub-builder's tree
 * under that literal. Executable nodes call runExecutor with the arguments present on their path.
 * runExecutor reads those values through getValueFromContext and calls the executor's execute
 * method by reflection, padding any missing parameters. Arguments and subcommands must be added
 * before building, since each build reads the lists as they are at that moment.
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

import me.telnero.catoapi.CatoAPI;
import me.telnero.catoapi.command.CatoClientCommands;
import me.telnero.catoapi.command.context.ClientCommandSourceStack;

import net.minecraft.class_2172;
import net.minecraft.class_2561;

/**
 * 客户端命令构建器
 *
 * <p>构建纯客户端命令，通过 {@link CatoClientCommands} 注册到 Brigadier CommandDispatcher。</p>
 *
 * <p>支持参数链式构建、类型安全 executor、子命令、可选参数、补全建议等。</p>
 */
public class ClientCommandBuilder {

    /**
     * Primary literal, registered alongside every entry in aliases, each as its own root.
     */
    protected final String name;
    protected final List<String> aliases = new ArrayList<>();
    /**
     * Arguments in typing order. buildArgChain nests each one under the previous, and runExecutor
     * passes their values in this same order.
     */
    protected final List<ArgConfig> args = new ArrayList<>();
    /**
     * Keyed by subcommand name. Putting an existing name replaces the earlier builder but keeps
     * its original position in iteration.
     */
    protected final Map<String, ClientCommandBuilder> subCommands = new LinkedHashMap<>();
    /**
     * Any object with a declared method named execute. While this is null, no node gets an
     * executes handler, so the command works only as a prefix for subcommands.
     */
    protected Object executorInstance;

    /** 创建指定名称的命令构建器 */
    public ClientCommandBuilder(String name) {
        this.name = name;
    }

    /** 复制构造：生成新构建器 */
    public ClientCommandBuilder(ClientCommandBuilder parent) {
        // The lists and map are new, but the ArgConfig objects and sub-builders inside them are
        // the same instances as the parent's, so mutating one of them affects both builders.
        this.name = parent.name;
        this.aliases.addAll(parent.aliases);
        this.args.addAll(parent.args);
        this.subCommands.putAll(parent.subCommands);
        this.executorInstance = parent.executorInstance;
    }

    /**
     * 创建新的客户端命令构建器
     */
    public static ClientCommandBuilder create(String name) {
        return new ClientCommandBuilder(name);
    }

    /**
     * 设置命令别名
     */
    public ClientCommandBuilder alias(String... aliases) {
        this.aliases.addAll(Arrays.asList(aliases));
        return this;
    }

    public ClientCommandBuilder aliases(String... aliases) {
        return alias(aliases);
    }

    /**
     * 添加参数
     */
    public void addArg(ArgConfig config) {
        // Position in args decides the nesting depth and the executor parameter slot the value
        // lands in, which comes after the source slot.
        args.add(config);
    }

    /**
     * 设置执行器
     */
    public void setExecutor(Object executor) {
        // Replaces any earlier executor, including one set through executes.
        this.executorInstance = executor;
    }

    // ==================== 基本参数 (带链式解包) ====================

    public ClientCommandBuilder1<Integer> intArg(String name) {
        return intArg(name, false);
    }

    public ClientCommandBuilder1<Integer> intArg(String name, boolean optional) {
        // The argument is already in args when the returned builder receives this instance.
        addArg(new ArgConfig(name, ArgConfig.ArgType.INT, optional));
        return new ClientCommandBuilder1<>(this);
    }

    public ClientCommandBuilder1<Long> longArg(String name) {
        return longArg(name, false);
    }

    public ClientCommandBuilder1<Long> longArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.LONG, optional));
        return new ClientCommandBuilder1<>(this);
    }

    public <E extends Enum<E>> ClientCommandBuilder1<E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    public <E extends Enum<E>> ClientCommandBuilder1<E> enumArg(String name, Class<E> enumClass, boolean optional) {
        // ofEnum records enumClass, which drives both the lowercase tab suggestions and the
        // case-insensitive lookup when the command runs.
        addArg(ArgConfig.ofEnum(name, enumClass, optional));
        return new ClientCommandBuilder1<>(this);
    }

    public ClientCommandBuilder1<Double> doubleArg(String name) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.DOUBLE));
        return new ClientCommandBuilder1<>(this);
    }

    public ClientCommandBuilder1<Float> floatArg(String name) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.FLOAT));
        return new ClientCommandBuilder1<>(this);
    }

    public ClientCommandBuilder1<Boolean> booleanArg(String name) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.BOOLEAN));
        return new ClientCommandBuilder1<>(this);
    }

    public ClientCommandBuilder1<String> stringArg(String name) {
        return stringArg(name, false);
    }

    public ClientCommandBuilder1<String> stringArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.STRING, optional));
        return new ClientCommandBuilder1<>(this);
    }

    public ClientCommandBuilder1<String> stringArg(String name, Consumer<ArgConfig> configConsumer) {
        // The consumer runs before addArg, so settings it makes, such as greedy or word (checked
        // in that order by getArgumentType), take effect in the built node.
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        configConsumer.accept(config);
        addArg(config);
        return new ClientCommandBuilder1<>(this);
    }

    public ClientCommandBuilder1<String> greedyStringArg(String name) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        // Greedy makes getArgumentType pick greedyString, which consumes the rest of the input, so
        // any argument chained after this one receives no remaining text.
        config.greedy();
        addArg(config);
        return new ClientCommandBuilder1<>(this);
    }

    public ClientCommandBuilder1<String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    public ClientCommandBuilder1<String> wordStringArg(String name, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING, optional);
        config.word();
        addArg(config);
        return new ClientCommandBuilder1<>(this);
    }

    // ==================== 子命令 ====================

    public ClientCommandBuilder subCommand(String name, Consumer<ClientCommandBuilder> builderConsumer) {
        // The consumer configures the sub-builder before it is stored. It is built later,
        // separately for each of this command's names.
        ClientCommandBuilder sub = new ClientCommandBuilder(name);
        builderConsumer.accept(sub);
        subCommands.put(name, sub);
        return this;
    }

    // ==================== 类型安全 executor ====================

    public ClientCommandBuilder executes(ClientCommandExecutor.Executor0 executor) {
        // Overwrites any executor given to setExecutor. The stored object is invoked reflectively
        // through its execute method.
        this.executorInstance = executor;
        return this;
    }

    // ==================== 注册 ====================

    /**
     * 注册当前客户端命令到 Brigadier (仅客户端)
     * 使用 {@link CatoClientCommands} 注册。
     */
    public void register() {
        // The tree is built inside the callback, from whatever args, aliases and subcommands this
        // builder holds when that callback runs.
        CatoClientCommands.register(dispatcher -> buildAndRegister(dispatcher));
    }

    /**
     * 构建命令树并注册到指定分发器
     */
    public <S> void buildAndRegister(CommandDispatcher<S> dispatcher) {
        List<String> names = new ArrayList<>();
        names.add(name);
        // Each alias gets a full copy of the tree rather than a redirect. For example, name "warp"
        // with alias "w" registers two independent literals with identical children.
        names.addAll(aliases);

        for (String cmdName : names) {
            LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal(cmdName);

            // 构建参数节点
            buildNodeChain(root);

            // 添加子命令 (连同其别名与嵌套子命令)
            for (ClientCommandBuilder sub : subCommands.values()) {
                // A throwaway dispatcher lets the sub-builder reuse this same method, so its own
                // aliases and nested subcommands become sibling literal nodes whose children are
                // then attached under root.
                CommandDispatcher<S> subTree = new CommandDispatcher<>();
                sub.buildAndRegister(subTree);
                subTree.getRoot().getChildren().forEach(root::then);
            }

            dispatcher.register(root);
        }
    }

    /**
     * 构建节点链: 基于 args 列表构建参数节点 + 可选参数支持
     */
    private <S> void buildNodeChain(ArgumentBuilder<S, ?> rootBuilder) {
        // With no args, the literal itself is the only executable node, and it runs with an empty
        // argument list.
        if (args.isEmpty()) {
            if (executorInstance != null) {
                rootBuilder.executes(ctx -> runExecutor(ctx, Collections.emptyList()));
            }
            return;
        }

        buildArgChain(rootBuilder, 0);
    }

    /**
     * 构建一个参数链节点
     */
    private <S> void buildArgChain(ArgumentBuilder<S, ?> currentBuilder, int index) {
        // Stops the recursion past the last argument.
        if (index >= args.size()) {
            return;
        }

        ArgConfig config = args.get(index);
        ArgumentType<?> type = getArgumentType(config);

        RequiredArgumentBuilder<S, ?> argBuilder =
                RequiredArgumentBuilder.argument(config.name, type);

        // 应用补全建议
        if (config.suggestionsProvider != null) {
            // A custom provider takes precedence over enum suggestions. If it returns null, no
            // suggestions are offered; otherwise the collection and builder go to
            // class_2172.method_9265.
            argBuilder.suggests((ctx, builder) -> {
                Collection<String> suggestions = config.suggestionsProvider.apply(ctx);
                if (suggestions != null) {
                    return class_2172.method_9265(suggestions, builder);
                }
                return builder.buildFuture();
            });
        } else if (config.type == ArgConfig.ArgType.ENUM && config.enumClass != null) {
            // Suggests every constant in lowercase, for example RED as red. getValueFromContext
            // accepts any case, so these suggestions resolve back to the constant.
            argBuilder.suggests((ctx, builder) -> {
                for (Enum<?> constant : config.enumClass.getEnumConstants()) {
                    builder.suggest(constant.name().toLowerCase(Locale.ROOT));
                }
                return builder.buildFuture();
            });
        }

        // Lambdas need an effectively final copy of the index.
        final int index_ = index;

        // Only the last argument's node runs the executor with all args. Earlier nodes become
        // executable only when the argument after them is optional.
        boolean isLast = (index == args.size() - 1);
        if (isLast) {
            // 末尾参数: 执行 executor
            if (executorInstance != null) {
                // subList(0, index_ + 1) selects every argument up to and including this one.
                argBuilder.executes(ctx -> runExecutor(ctx, args.subList(0, index_ + 1)));
            }
        } else {
            // 中间参数: 继续链式构建
            buildArgChain(argBuilder, index + 1);
        }

        // 如果此参数是可选的且有 executor, 在当前级别添加 executor
        if (config.optional && executorInstance != null) {
            // An optional argument makes its parent node executable without it. Example: args
            // [count INT, label STRING optional] give the count node an executor with [count] and
            // the label node one with [count, label]. The parent can be the literal itself.
            currentBuilder.executes(ctx -> runExecutor(ctx, args.subList(0, index_)));
        }

        // Brigadier builds the child node when then is called, so this must follow the recursion
        // and suggestion setup above, or those changes to argBuilder would not reach the tree.
        currentBuilder.then(argBuilder);
    }

    /**
     * 使用反射调用 executor
     */
    private <S> int runExecutor(CommandContext<S> ctx, List<ArgConfig> activeArgs) throws CommandSyntaxException {
        if (executorInstance == null) return 1;

        try {
            List<Object> values = new ArrayList<>();
            // Slot 0 is always the wrapped source, so argument values start at parameter index 1.
            values.add(new ClientCommandSourceStack(ctx.getSource()));

            for (ArgConfig config : activeArgs) {
                values.add(getValueFromContext(ctx, config));
            }

            // Only methods declared on the executor's own class are searched, and the first one
            // named execute in the returned order is used. If none exists, the command returns 1
            // without calling anything.
            Method[] methods = executorInstance.getClass().getDeclaredMethods();
            for (Method m : methods) {
                if (m.getName().equals("execute")) {
                    m.setAccessible(true);
                    Object[] callArgs = new Object[m.getParameterCount()];
                    Class<?>[] paramTypes = m.getParameterTypes();
                    for (int i = 0; i < m.getParameterCount(); i++) {
                        // Values beyond the method's parameter count are dropped, and missing ones
                        // become null or a primitive zero. Example: execute(source, int n, String
                        // s) with only n present and n=5 is called as (source, 5, null).
                        if (i < values.size()) {
                            Object val = values.get(i);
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
                    Object res = m.invoke(executorInstance, callArgs);
                    // Any non-Integer result, including null from a void method, maps to 1.
                    if (res instanceof Integer) return (Integer) res;
                    return 1;
                }
            }
            return 1;
        } catch (CommandSyntaxException cse) {
            // Syntax errors propagate so Brigadier reports them to the user instead of this method
            // logging them.
            throw cse;
        } catch (InvocationTargetException ite) {
            // Reflection wraps exceptions thrown inside execute, so a syntax error from the
            // executor is unwrapped and rethrown the same way.
            if (ite.getCause() instanceof CommandSyntaxException cse) {
                throw cse;
            }
            // Any other failure is logged with its underlying cause, and the command reports 0.
            CatoAPI.LOG.error("Error executing client command: " + name,
                    ite.getCause() != null ? ite.getCause() : ite);
            return 0;
        } catch (Throwable t) {
            CatoAPI.LOG.error("Error executing client command: " + name, t);
            return 0;
        }
    }

    /** 获取基本类型的默认值 (基本类型参数不能传 null) */
    private static Object getDefaultPrimitiveValue(Class<?> type) {
        // Boxed zeros that Method.invoke unboxes into primitive parameters; non-primitive types
        // get null.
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

    // ==================== 工具方法 ====================

    private static ArgumentType<?> getArgumentType(ArgConfig config) {
        // Maps each ArgType to a Brigadier parser with no numeric bounds.
        return switch (config.type) {
            case INT        -> IntegerArgumentType.integer();
            case LONG       -> LongArgumentType.longArg();
            case DOUBLE     -> DoubleArgumentType.doubleArg();
            case FLOAT      -> FloatArgumentType.floatArg();
            case BOOLEAN    -> BoolArgumentType.bool();
            case STRING     -> {
                // Greedy wins over word when both are set; with neither, the quotable string()
                // parser is used.
                if (config.greedy) yield StringArgumentType.greedyString();
                if (config.word) yield StringArgumentType.word();
                yield StringArgumentType.string();
            }
            // Enums parse as a single unquoted word and are resolved to a constant later, in
            // getValueFromContext.
            case ENUM       -> StringArgumentType.word();
            default         -> StringArgumentType.string();
        };
    }

    /**
     * Reads the parsed value stored under the argument's name, boxed so it can be passed to the
     * reflective call.
     */
    private static <S> Object getValueFromContext(CommandContext<S> ctx, ArgConfig config) throws CommandSyntaxException {
        String n = config.name;
        return switch (config.type) {
            case INT       -> IntegerArgumentType.getInteger(ctx, n);
            case LONG      -> LongArgumentType.getLong(ctx, n);
            case DOUBLE    -> DoubleArgumentType.getDouble(ctx, n);
            case FLOAT     -> FloatArgumentType.getFloat(ctx, n);
            case BOOLEAN   -> BoolArgumentType.getBool(ctx, n);
            case STRING    -> StringArgumentType.getString(ctx, n);
            case ENUM      -> {
                String val = StringArgumentType.getString(ctx, n);
                if (config.enumClass != null) {
                    for (Enum<?> constant : config.enumClass.getEnumConstants()) {
                        // The first constant whose name matches ignoring case wins, so input red
                        // or RED both yield RED.
                        if (constant.name().equalsIgnoreCase(val)) {
                            yield constant;
                        }
                    }
                    // No match fails the command with a syntax error built from the translation
                    // key and the raw input.
                    throw new SimpleCommandExceptionType(
                            class_2561.method_43469("catoapi.command.argument.enum.invalid", val)).create();
                }
                // Without an enumClass the value is null, which runExecutor replaces with a
                // default only for primitive parameters.
                yield null;
            }
            default -> null;
        };
    }
}
