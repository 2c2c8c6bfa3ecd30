package me.telnero.catoapi.command.builder;

/**
 * 1 参数的命令构建器 / Typed command builder with 1 argument.
 *
 * @param <A1> 参数1类型 / First argument type
 */
public class CommandBuilder1_neoforge<A1> {

    private final CommandBuilder_neoforge root;

    public CommandBuilder1_neoforge(CommandBuilder_neoforge root) {
        this.root = root;
    }

    /** 设置执行器 / Set the executor */
    public CommandBuilder1_neoforge<A1> executes(CommandExecutor_neoforge.Executor1_neoforge<A1> executor) {
        root.setExecutor(executor);
        return this;
    }

    /** 注册命令 / Register the command */
    public void register() {
        root.register();
    }
}
