/*
 * Static entry point for client commands: create passes straight to ClientCommandBuilder.create.
 * register subscribes to Fabric's client command callback and hands only the dispatcher to the
 * consumer, dropping the registry access. The consumer runs each time the callback is invoked, not
 * at the moment register is called.
 */
package me.telnero.catoapi.command;

import java.util.function.Consumer;

import com.mojang.brigadier.CommandDispatcher;

import me.telnero.catoapi.command.builder.ClientCommandBuilder;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;

/**
 * 客户端命令入口：创建构建器，并通过 Fabric API 的客户端命令注册回调注册。
 *
 * <p>Client commands: creates builders, and registers through Fabric API's client command callback.
 */
public final class CatoClientCommands {
    private CatoClientCommands() {}

    public static ClientCommandBuilder create(String name) {
        return ClientCommandBuilder.create(name);
    }

    public static void register(Consumer<CommandDispatcher<FabricClientCommandSource>> registration) {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> registration.accept(dispatcher));
    }
}
