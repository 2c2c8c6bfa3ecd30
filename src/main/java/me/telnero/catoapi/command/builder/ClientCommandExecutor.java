/*
 * Groups the functional interfaces a client command body is written against, one per argument
 * count, here zero or one. The private constructor stops the holder class itself from being
 * instantiated.
 */
package me.telnero.catoapi.command.builder;

import me.telnero.catoapi.command.context.ClientCommandSourceStack;

/**
 * 类型化客户端命令执行器，第一个参数为命令来源。
 *
 * <p>Typed client command executors; the source comes first.
 */
public final class ClientCommandExecutor {

    private ClientCommandExecutor() {}

    @FunctionalInterface
    public interface Executor0 {
        void execute(ClientCommandSourceStack source);
    }

    @FunctionalInterface
    public interface Executor1<A1> {
        void execute(ClientCommandSourceStack source, A1 a1);
    }
}
