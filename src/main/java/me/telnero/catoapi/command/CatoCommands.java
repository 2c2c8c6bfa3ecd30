package me.telnero.catoapi.command;

import java.util.function.Consumer;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;

/**
 * 服务端命令注册：在 Fabric API 的命令注册回调中把命令树交给分发器。
 *
 * <p>Server commands: hands the command tree to the dispatcher in Fabric API's registration callback.
 */
public final class CatoCommands {
    private CatoCommands() {}

    public static void register(Consumer<CommandDispatcher<class_2168>> registration) {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> registration.accept(dispatcher));
    }
}
