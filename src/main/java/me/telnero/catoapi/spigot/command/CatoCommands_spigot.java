package me.telnero.catoapi.spigot.command;

/**
 * Cato 命令 API 入口——Spigot 端。
 */
public class CatoCommands_spigot {

    /**
     * 创建命令级构建器。
     *
     * @param name 命令名（不含 /）
     */
    public static CommandBuilder_spigot create(String name) {
        return CommandBuilder_spigot.create(name);
    }
}
