package me.telnero.catoapi.spigot.command;

import java.util.Collection;
import java.util.function.Function;

/**
 * 单个命令参数的配置（Bukkit 版）。
 *
 * <p>Configuration of one command argument (Bukkit).
 */
public class ArgConfig {

    public enum ArgType {
        PLAYER, ENTITY, PLAYERS, ENTITIES, LOCATION, INT, LONG, DOUBLE, FLOAT, BOOLEAN, STRING, ENUM, ITEM, WORLD, ID
    }

    public final String name;
    public final ArgType type;
    public boolean optional;
    public boolean greedy;
    public boolean word;
    public Class<? extends Enum<?>> enumClass;
    /** 根据已输入的文本给出补全 / Suggestions for the text typed so far */
    public Function<String, Collection<String>> suggestionsProvider;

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
