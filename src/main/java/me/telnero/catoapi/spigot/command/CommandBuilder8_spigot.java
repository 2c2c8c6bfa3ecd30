/*
 * Gives an eight-argument command a typed front over a shared root builder: each setting is
 * forwarded to the root, and this wrapper is returned so chained calls keep the eight type
 * parameters. That lets executes accept only an eight-argument executor, and register then hands
 * off to the root.
 */
package me.telnero.catoapi.spigot.command;

public class CommandBuilder8_spigot<A1, A2, A3, A4, A5, A6, A7, A8> {
    /**
     * All settings live on the root; this wrapper keeps no state of its own.
     */
    private final CommandBuilder_spigot root;

    public CommandBuilder8_spigot(CommandBuilder_spigot root) {
        this.root = root;
    }

    public CommandBuilder_spigot getRoot() {
        return root;
    }

    // ==================== 权限配置 ====================
    public CommandBuilder8_spigot<A1, A2, A3, A4, A5, A6, A7, A8> permissionLevel(int level) {
        root.permissionLevel(level);
        return this;
    }

    public CommandBuilder8_spigot<A1, A2, A3, A4, A5, A6, A7, A8> permission(int level) {
        root.permission(level);
        return this;
    }

    public CommandBuilder8_spigot<A1, A2, A3, A4, A5, A6, A7, A8> permission(String permissionNode) {
        root.permission(permissionNode);
        return this;
    }

    public CommandBuilder8_spigot<A1, A2, A3, A4, A5, A6, A7, A8> permission(String permissionNode, int defaultLevel) {
        root.permission(permissionNode, defaultLevel);
        return this;
    }

    // ==================== 执行器配置 ====================
    public CommandBuilder8_spigot<A1, A2, A3, A4, A5, A6, A7, A8> executes(CommandExecutor.Executor8<A1, A2, A3, A4, A5, A6, A7, A8> executor) {
        // The executor is stored on the root, so the type parameters only constrain what may be
        // passed here.
        root.setExecutor(executor);
        return this;
    }

    // ==================== 注册 ====================
    public void register() {
        // Returns void, so it ends the chain and must come after the other calls.
        root.register();
    }
}
