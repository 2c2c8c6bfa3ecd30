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
public class ArgConfig_neoforge {

    public enum ArgType_neoforge {
        PLAYER, ENTITY, PLAYERS, ENTITIES, BLOCK_POS, VEC3, INT, LONG, DOUBLE, FLOAT, BOOLEAN, STRING, ENUM, ITEM, LEVEL, ID
    }

    public final String name;
    public final ArgType_neoforge type;
    public boolean optional;
    public boolean greedy;
    public boolean word;
    public Class<? extends Enum<?>> enumClass;
    /** 根据命令上下文给出补全 / Suggestions for the command being typed */
    public Function<CommandContext<?>, Collection<String>> suggestionsProvider;

    public ArgConfig_neoforge(String name, ArgType_neoforge type) {
        this(name, type, false);
    }

    public ArgConfig_neoforge(String name, ArgType_neoforge type, boolean optional) {
        this.name = name;
        this.type = type;
        this.optional = optional;
    }

    public static ArgConfig_neoforge ofEnum(String name, Class<? extends Enum<?>> enumClass, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.ENUM, optional);
        config.enumClass = enumClass;
        return config;
    }

    /** 读取剩余全部文本 / Take the rest of the input */
    public ArgConfig_neoforge greedy() {
        this.greedy = true;
        return this;
    }

    /** 只读取一个单词 / Take a single word */
    public ArgConfig_neoforge word() {
        this.word = true;
        return this;
    }
}
