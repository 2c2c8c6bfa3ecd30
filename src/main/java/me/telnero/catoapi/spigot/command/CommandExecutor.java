/*
 * Groups nine functional interfaces, Executor0 to Executor8. Each execute takes the CommandSender
 * followed by as many typed arguments as the number in the interface name, and each argument has
 * its own type parameter.
 */
package me.telnero.catoapi.spigot.command;

import org.bukkit.command.CommandSender;

/**
 * 类型化命令执行器（Bukkit 版），第一个参数为命令发送者。
 *
 * <p>Typed command executors (Bukkit); the sender comes first.
 */
public final class CommandExecutor {

    /**
     * The constructor is private so the holder class is never instantiated; only its nested
     * interfaces are used.
     */
    private CommandExecutor() {}

    /**
     * Executor0 takes only the sender.
     */
    @FunctionalInterface
    public interface Executor0 {
        void execute(CommandSender sender);
    }

    @FunctionalInterface
    public interface Executor1<A1> {
        void execute(CommandSender sender, A1 a1);
    }

    @FunctionalInterface
    public interface Executor2<A1, A2> {
        void execute(CommandSender sender, A1 a1, A2 a2);
    }

    @FunctionalInterface
    public interface Executor3<A1, A2, A3> {
        void execute(CommandSender sender, A1 a1, A2 a2, A3 a3);
    }

    @FunctionalInterface
    public interface Executor4<A1, A2, A3, A4> {
        void execute(CommandSender sender, A1 a1, A2 a2, A3 a3, A4 a4);
    }

    @FunctionalInterface
    public interface Executor5<A1, A2, A3, A4, A5> {
        void execute(CommandSender sender, A1 a1, A2 a2, A3 a3, A4 a4, A5 a5);
    }

    @FunctionalInterface
    public interface Executor6<A1, A2, A3, A4, A5, A6> {
        void execute(CommandSender sender, A1 a1, A2 a2, A3 a3, A4 a4, A5 a5, A6 a6);
    }

    @FunctionalInterface
    public interface Executor7<A1, A2, A3, A4, A5, A6, A7> {
        void execute(CommandSender sender, A1 a1, A2 a2, A3 a3, A4 a4, A5 a5, A6 a6, A7 a7);
    }

    @FunctionalInterface
    public interface Executor8<A1, A2, A3, A4, A5, A6, A7, A8> {
        /**
         * Executor8 is the widest: eight type parameters, A1 to A8, taken in that order after the
         * sender.
         */
        void execute(CommandSender sender, A1 a1, A2 a2, A3 a3, A4 a4, A5 a5, A6 a6, A7 a7, A8 a8);
    }
}
