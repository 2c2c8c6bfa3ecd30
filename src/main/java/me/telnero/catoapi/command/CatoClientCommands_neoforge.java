/*
 * Static entry point for NeoForge client commands: create passes to
 * ClientCommandBuilder_neoforge.create. register adds a listener to NeoForge.EVENT_BUS, and the
 * lambda's parameter type selects RegisterClientCommandsEvent. The consumer runs only when that
 * event is posted and receives its dispatcher, so register must be called before the post.
 */
package me.telnero.catoapi.command;

import java.util.function.Consumer;

import com.mojang.brigadier.CommandDispatcher;

import me.telnero.catoapi.command.builder.ClientCommandBuilder_neoforge;

import net.minecraft.commands.CommandSourceStack;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * 客户端命令入口：创建构建器，并在 NeoForge 的 {@link RegisterClientCommandsEvent} 中注册。
 *
 * <p>Client commands: creates builders, and registers them on NeoForge's {@link RegisterClientCommandsEvent}.
 */
public final class CatoClientCommands_neoforge {
    private CatoClientCommands_neoforge() {}

    public static ClientCommandBuilder_neoforge create(String name) {
        return ClientCommandBuilder_neoforge.create(name);
    }

    public static void register(Consumer<CommandDispatcher<CommandSourceStack>> registration) {
        NeoForge.EVENT_BUS.addListener((RegisterClientCommandsEvent event) -> registration.accept(event.getDispatcher()));
    }
}
