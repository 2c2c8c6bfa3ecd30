/*
 * Client-side glue for CatoConfig. init hooks player quit so that server sync is reset on every
 * config in SYNC_CONFIGS. createConfigScreen takes its parent as Object and casts it to class_437,
 * so a parent of any other type fails with ClassCastException. registerClientCommand builds one
 * command with a subcommand per command-supported field, which reads or writes that field.
 */
package me.telnero.catoapi.config;

import java.lang.reflect.Field;

import me.telnero.catoapi.command.CatoClientCommands;
import me.telnero.catoapi.command.builder.ClientCommandBuilder;
import me.telnero.catoapi.command.builder.ClientCommandExecutor;
import me.telnero.catoapi.event.types.client.ClientPlayerEvent;

import net.minecraft.class_437;

final class CatoConfigClient {

    static void init() {
        ClientPlayerEvent.CLIENT_PLAYER_QUIT.register(player -> {
            // This runs on each quit and iterates only the map's values, so every registered sync
            // config is reset whatever its key.
            for (CatoConfig cfg : CatoConfig.SYNC_CONFIGS.values())
                cfg.resetServerSync();
        });
    }

    static Object createConfigScreen(CatoConfig config, Object parent) {
        return new CatoConfigScreen(config, (class_437) parent);
    }

    static void registerClientCommand(CatoConfig config, String cmdName) {
        ClientCommandBuilder builder = CatoClientCommands.create(cmdName);

        // Fields not returned here get no subcommand; the subcommand name is the exact Java field
        // name.
        for (Field field : config.getCommandSupportedFields()) {
            builder.subCommand(field.getName(), sub -> {
                sub.addArg(CatoConfig.createFieldArgConfig(field));
                sub.setExecutor((ClientCommandExecutor.Executor1<Object>) (source, rawValue) -> {
                    // Without a player there is nowhere to send feedback, so the command does
                    // nothing, not even a set.
                    if (source.getPlayer() == null) return;

                    // A null value is handled as a read: the current value is echoed via
                    // String.valueOf, so a null setting shows as "null".
                    if (rawValue == null) {
                        Object val = config.get(field.getName());
                        source.getPlayer().method_7353(
                                CatoConfig.formatLang("catoapi.command.config.get",
                                        field.getName(), String.valueOf(val)), false);
                    } else {
                        try {
                            // Any exception from conversion or from set lands in the catch below,
                            // so a bad value such as "abc" for an int field yields a parse-error
                            // message rather than a thrown error.
                            Object parsed = CatoConfig.convertConfigValue(rawValue, field.getType());
                            config.set(field.getName(), parsed);
                            source.getPlayer().method_7353(
                                    CatoConfig.formatLang("catoapi.command.config.set",
                                            field.getName(), String.valueOf(parsed)), false);
                        } catch (Exception e) {
                            source.getPlayer().method_7353(
                                    CatoConfig.formatLang("catoapi.command.config.error.parse",
                                            e.getMessage()), false);
                        }
                    }
                });
            });
        }

        // Registration comes last so that every subcommand built in the loop is included.
        builder.register();
    }
}
