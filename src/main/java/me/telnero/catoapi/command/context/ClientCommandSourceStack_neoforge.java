package me.telnero.catoapi.command.context;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

/**
 * 客户端命令的来源；NeoForge 的客户端命令总是由本地玩家执行。
 *
 * <p>The source of a client command; on NeoForge a client command is always the local player's.
 */
public class ClientCommandSourceStack_neoforge {

    public ClientCommandSourceStack_neoforge(Object source) {
    }

    /** 本地玩家 / The local player */
    public LocalPlayer getPlayer() {
        return Minecraft.getInstance().player;
    }
}
