package me.telnero.catoapi.command.builder;

import java.util.Collection;
import java.util.function.Function;

import com.mojang.brigadier.context.CommandContext;

/**
 * 单个命令参数的配置。
 *
 * <p>Configuration of one command argument. {@code stringArg(name, config -> ...)} may set
 * {@link #suggestionsProvider}.
 */
public class ArgConfig {

    public enum ArgType {
        PLAYER, ENTITY, PLAYERS, ENTITIES, BLOCK_POS, VEC3, INT, LONG, DOUBLE, FLOAT, BOOLEAN, STRING, ENUM, ITEM, LEVEL, ID
    }

    public final String name;
    public final ArgType type;
    public boolean optional;
    public boolean greedy;
    public boolean word;
    public Class<? extends Enum<?>> enumClass;
    /** 根据命令上下文给出补全 / Suggestions for the command being typed */
    public Function<CommandContext<?>, Collection<String>> suggestionsProvider;

    public ArgConfig(String name, ArgType type) {
        this(name, type, false);
    }

    public ArgConfig(String name, ArgType type, boolean optional) {
        this.name = name;
        this.type = type;
        this.optional = optional;
    }

    public static ArgConfig ofEnum(String name, Class<? extends Enum<?>> enumClass, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgType.ENUM, optional);
        config.enumClass = enumClass;
        return config;
    }

    /** 读取剩余全部文本 / Take the rest of the input */
    public ArgConfig greedy() {
        this.greedy = true;
        return this;
    }

    /** 只读取一个单词 / Take a single word */
    public ArgConfig word() {
        this.word = true;
        return this;
    }
}
