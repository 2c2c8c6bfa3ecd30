package me.telnero.catoapi.command.builder;

/**
 * 1 参数的客户端命令构建器 / Typed client command builder with 1 argument.
 *
 * @param <A1> 参数1类型 / First argument type
 */
public class ClientCommandBuilder1_neoforge<A1> {

    private final ClientCommandBuilder_neoforge root;

    public ClientCommandBuilder1_neoforge(ClientCommandBuilder_neoforge root) {
        this.root = root;
    }

    /** 设置执行器 / Set the executor */
    public ClientCommandBuilder1_neoforge<A1> executes(ClientCommandExecutor_neoforge.Executor1_neoforge<A1> executor) {
        root.setExecutor(executor);
        return this;
    }

    /** 注册命令 / Register the command */
    public void register() {
        root.register();
    }
}
