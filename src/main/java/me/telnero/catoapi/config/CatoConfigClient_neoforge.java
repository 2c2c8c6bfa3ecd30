/*
 * Client-side glue for CatoConfig_neoforge, with the same shape as the other platform's helper.
 * init resets server sync on every config in SYNC_CONFIGS when the client player quits.
 * createConfigScreen casts an untyped parent to Screen. registerClientCommand builds one client
 * command with a subcommand per command-supported field, where omitting the value reads the
 * setting and supplying one converts and stores it.
 */
package me.telnero.catoapi.config;

import java.lang.reflect.Field;

import me.telnero.catoapi.command.CatoClientCommands_neoforge;
import me.telnero.catoapi.command.builder.ClientCommandBuilder_neoforge;
import me.telnero.catoapi.command.builder.ClientCommandExecutor_neoforge;
import me.telnero.catoapi.event.types.client.ClientPlayerEvent_neoforge;

import net.minecraft.client.gui.screens.Screen;

final class CatoConfigClient_neoforge {

    static void init() {
        ClientPlayerEvent_neoforge.CLIENT_PLAYER_QUIT.register(player -> {
            // Each entry in the map's values is reset on every quit, so server-supplied values do
            // not carry into the next session.
            for (CatoConfig_neoforge cfg : CatoConfig_neoforge.SYNC_CONFIGS.values())
                cfg.resetServerSync();
        });
    }

    static Object createConfigScreen(CatoConfig_neoforge config, Object parent) {
        // Passing a parent that is not a Screen fails here with ClassCastException.
        return new CatoConfigScreen_neoforge(config, (Screen) parent);
    }

    static void registerClientCommand(CatoConfig_neoforge config, String cmdName) {
        ClientCommandBuilder_neoforge builder = CatoClientCommands_neoforge.create(cmdName);

        // One subcommand per field, named by the field; the argument's type comes from the field
        // through createFieldArgConfig.
        for (Field field : config.getCommandSupportedFields()) {
            builder.subCommand(field.getName(), sub -> {
                sub.addArg(CatoConfig_neoforge.createFieldArgConfig(field));
                sub.setExecutor((ClientCommandExecutor_neoforge.Executor1_neoforge<Object>) (source, rawValue) -> {
                    // Nothing can be reported without a player, so the whole command is skipped.
                    if (source.getPlayer() == null) return;

                    // No value means a read: the current value is printed with String.valueOf.
                    if (rawValue == null) {
                        Object val = config.get(field.getName());
                        source.getPlayer().displayClientMessage(
                                CatoConfig_neoforge.formatLang("catoapi.command.config.get",
                                        field.getName(), String.valueOf(val)), false);
                    } else {
                        try {
                            // The raw value is converted to the field's declared type before set;
                            // the success message shows the converted value, not the raw input.
                            Object parsed = CatoConfig_neoforge.convertConfigValue(rawValue, field.getType());
                            config.set(field.getName(), parsed);
                            source.getPlayer().displayClientMessage(
                                    CatoConfig_neoforge.formatLang("catoapi.command.config.set",
                                            field.getName(), String.valueOf(parsed)), false);
                        } catch (Exception e) {
                            // Exceptions from both conversion and set end here and are shown to
                            // the player with the exception's message.
                            source.getPlayer().displayClientMessage(
                                    CatoConfig_neoforge.formatLang("catoapi.command.config.error.parse",
                                            e.getMessage()), false);
                        }
                    }
                });
            });
        }

        // Called only after the loop, so the registered command contains all the field
        // subcommands.
        builder.register();
    }
}
