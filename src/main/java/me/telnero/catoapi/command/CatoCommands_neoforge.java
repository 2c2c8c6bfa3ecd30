package me.telnero.catoapi.command;

import java.util.function.Consumer;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * 服务端命令注册：在 NeoForge 的 {@link RegisterCommandsEvent} 中把命令树交给分发器。
 *
 * <p>Server commands: hands the command tree to the dispatcher on NeoForge's {@link RegisterCommandsEvent}.
 */
public final class CatoCommands_neoforge {
    private CatoCommands_neoforge() {}

    public static void register(Consumer<CommandDispatcher<CommandSourceStack>> registration) {
        NeoForge.EVENT_BUS.addListener((RegisterCommandsEvent event) -> registration.accept(event.getDispatcher()));
    }
}
