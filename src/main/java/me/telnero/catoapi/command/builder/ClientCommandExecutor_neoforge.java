/*
 * Holds the NeoForge client executors: Executor0_neoforge takes only the source, and
 * Executor1_neoforge adds one typed argument A1, which is the shape
 * ClientCommandBuilder1_neoforge.executes accepts. The private constructor stops outside code from
 * creating the holder.
 */
package me.telnero.catoapi.command.builder;

import me.telnero.catoapi.command.context.ClientCommandSourceStack_neoforge;

/**
 * 类型化客户端命令执行器，第一个参数为命令来源。
 *
 * <p>Typed client command executors; the source comes first.
 */
public final class ClientCommandExecutor_neoforge {

    private ClientCommandExecutor_neoforge() {}

    @FunctionalInterface
    public interface Executor0_neoforge {
        void execute(ClientCommandSourceStack_neoforge source);
    }

    @FunctionalInterface
    public interface Executor1_neoforge<A1> {
        void execute(ClientCommandSourceStack_neoforge source, A1 a1);
    }
}
