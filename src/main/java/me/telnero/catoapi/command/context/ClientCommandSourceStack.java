package me.telnero.catoapi.command.context;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_746;

/**
 * 客户端命令的来源 / The source of a client command.
 */
public class ClientCommandSourceStack {
    private final Object source;

    public ClientCommandSourceStack(Object source) {
        this.source = source;
    }

    /** 本地玩家 / The local player */
    public class_746 getPlayer() {
        return source instanceof FabricClientCommandSource client ? client.getPlayer() : null;
    }
}
