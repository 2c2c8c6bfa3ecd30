package me.telnero.catoapi.spigot.config;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import me.telnero.catoapi.spigot.config.annotation.ConfigField;
import me.telnero.catoapi.spigot.config.packet.ConfigSyncPacket;
import me.telnero.catoapi.spigot.network.CatoNetwork;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * JSON 配置文件（Spigot 版）：{@link ConfigField} 字段保存在 {@code path}，缺失时以默认值创建。
 *
 * <p>A JSON config file (Spigot): the {@link ConfigField} fields live at {@code path}, which is created
 * with the defaults when missing. Configs with {@code sync} fields are sent to players whose client
 * registers {@code catoapi:config_sync}.
 */
public abstract class CatoConfig_spigot {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Map<String, CatoConfig_spigot> SYNC_CONFIGS = new LinkedHashMap<>();

    private final Path path;

    protected CatoConfig_spigot(String path) {
        this.path = Paths.get(path);
    }

    /** 同步给客户端的配置，按名称 / The configs synced to clients, by name */
    public static Map<String, CatoConfig_spigot> getSyncConfigs() {
        return SYNC_CONFIGS;
    }

    /** 配置名：文件名去掉 .json / The config's name: its file name less {@code .json} */
    public String getName() {
        return path.getFileName().toString().replaceFirst("\\.json$", "");
    }

    /** 读取文件（缺失时写入默认值），然后调用 {@link #onReload()} / Read the file (or write the defaults), then {@link #onReload()} */
    public void load() {
        try {
            if (Files.exists(path)) {
                try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                    JsonObject json = GSON.fromJson(reader, JsonObject.class);
                    for (Field field : getClass().getFields()) {
                        if (field.isAnnotationPresent(ConfigField.class) && json != null && json.has(field.getName())) {
                            field.setAccessible(true);
                            field.set(this, GSON.fromJson(json.get(field.getName()), field.getGenericType()));
                        }
                    }
                }
            } else {
                save();
            }
        } catch (IOException | IllegalAccessException | RuntimeException e) {
            Bukkit.getLogger().severe("Could not load config " + path + ": " + e.getMessage());
        }
        if (toJson(true).size() > 0) SYNC_CONFIGS.put(getName(), this);
        onReload();
    }

    /** 写入文件 / Write the file */
    public void save() {
        try {
            if (path.getParent() != null) Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
                GSON.toJson(toJson(false), writer);
            }
        } catch (IOException e) {
            Bukkit.getLogger().severe("Could not save config " + path + ": " + e.getMessage());
        }
    }

    /** 每次读取后调用 / Called after each load */
    protected void onReload() {}

    /** 将同步字段发送给玩家 / Send the sync fields to the player */
    public void sendSyncToPlayer(Player player) {
        CatoNetwork.sendToPlayer(player, new ConfigSyncPacket(getName(), toJson(true).toString()));
    }

    private JsonObject toJson(boolean syncOnly) {
        JsonObject json = new JsonObject();
        for (Field field : getClass().getFields()) {
            ConfigField annotation = field.getAnnotation(ConfigField.class);
            if (annotation == null || syncOnly && !annotation.sync()) continue;
            try {
                field.setAccessible(true);
                json.add(field.getName(), GSON.toJsonTree(field.get(this), field.getGenericType()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return json;
    }
}
