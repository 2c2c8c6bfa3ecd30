/*
 * Two functional interfaces for NeoForge server command callbacks: one takes only the command
 * source, and the other takes the source plus one typed argument.
 */
package me.telnero.catoapi.command.builder;

import net.minecraft.commands.CommandSourceStack;

/**
 * 类型化服务端命令执行器，第一个参数为命令来源。
 *
 * <p>Typed server command executors; the source comes first.
 */
public final class CommandExecutor_neoforge {

    /**
     * The private constructor leaves the class as a namespace only.
     */
    private CommandExecutor_neoforge() {}

    @FunctionalInterface
    public interface Executor0_neoforge {
        void execute(CommandSourceStack source);
    }

    @FunctionalInterface
    public interface Executor1_neoforge<A1> {
        void execute(CommandSourceStack source, A1 a1);
    }
}
