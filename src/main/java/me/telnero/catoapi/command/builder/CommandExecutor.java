package me.telnero.catoapi.command.builder;

import net.minecraft.class_2168;

/**
 * 类型化服务端命令执行器，第一个参数为命令来源。
 *
 * <p>Typed server command executors; the source comes first.
 */
public final class CommandExecutor {

    private CommandExecutor() {}

    @FunctionalInterface
    public interface Executor0 {
        void execute(class_2168 source);
    }

    @FunctionalInterface
    public interface Executor1<A1> {
        void execute(class_2168 source, A1 a1);
    }
}
