// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): Component, a chat component: literal, or translated from the
// loaded language files (assets/<namespace>/lang/en_us.json on the class path).
package net.minecraft.network.chat;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.mojang.brigadier.Message;

@FunctionalInterface
public interface Component extends Message {
    Map<String, Map<String, String>> LANGUAGES = new HashMap<>();
    /** The game's own translations that the project uses */
    Map<String, String> VANILLA = Map.of("gui.done", "Done");

    static Component literal(String text) {
        return () -> text;
    }

    static Component translatable(String key) {
        return translatable(key, new Object[0]);
    }

    /** translatable(key, args): %s in the translation takes the args in turn */
    static Component translatable(String key, Object... args) {
        return () -> {
            Object[] shown = new Object[args.length];
            for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Message m ? m.getString() : args[i];
            String[] parts = key.split("\\.");
            for (int i = 0; i < Math.min(2, parts.length); i++) {
                String format = language(parts[i]).get(key);
                if (format != null) return String.format(format, shown);
            }
            return VANILLA.getOrDefault(key, key);
        };
    }

    private static Map<String, String> language(String namespace) {
        return LANGUAGES.computeIfAbsent(namespace, ns -> {
            try (InputStream in = Component.class.getResourceAsStream("/assets/" + ns + "/lang/en_us.json")) {
                if (in == null) return Map.of();
                @SuppressWarnings("unchecked")
                Map<String, String> entries = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
                return entries;
            } catch (java.io.IOException e) {
                return Map.of();
            }
        });
    }
}
