package me.telnero.catoapi.config;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import me.telnero.catoapi.CatoAPI_neoforge;
import me.telnero.catoapi.command.builder.ArgConfig_neoforge;
import me.telnero.catoapi.config.annotation.ConfigCategory;
import me.telnero.catoapi.config.annotation.ConfigField;
import me.telnero.catoapi.config.platform.ConfigScreenPlatform_neoforge;
import me.telnero.catoapi.env.CatoEnv;
import me.telnero.catoapi.platform.CatoPlatform_neoforge;

import net.minecraft.network.chat.Component;

/**
 * JSON 配置文件：{@link ConfigField} 字段按 {@link ConfigCategory} 分组保存在游戏目录下的 {@code path}，
 * 缺失时以默认值创建。客户端上可有客户端命令 {@code /<命令名> <字段> [值]} 和配置界面；
 * {@code sync} 字段可由服务器临时覆盖，退出服务器时恢复。
 *
 * <p>A JSON config file: the {@link ConfigField} fields, grouped by {@link ConfigCategory}, live at
 * {@code path} under the game folder, created with the defaults when missing. On a client it may have
 * a client command {@code /<name> <field> [value]} and a config screen; {@code sync} fields may be
 * overridden by the server, and are restored on leaving it.
 */
public abstract class CatoConfig_neoforge {
    /**
     * Configs with at least one sync field, keyed by getName() in the order init() ran. A second
     * config with the same name replaces the first.
     */
    public static final Map<String, CatoConfig_neoforge> SYNC_CONFIGS = new LinkedHashMap<>();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static ConfigScreenPlatform_neoforge screenPlatform;
    private static boolean clientInitialized;

    private final String path;
    /**
     * Non-null only while server values are applied. It holds the player's own values of the sync
     * fields, and save() writes these instead of the server's.
     */
    private Map<String, Object> localValues;

    protected CatoConfig_neoforge(String path) {
        this.path = path;
    }

    /** 平台入口设置 / Set by the platform's start */
    public static void setScreenPlatform(ConfigScreenPlatform_neoforge platform) {
        screenPlatform = platform;
    }

    protected String getCommandName() { return null; }

    protected boolean isClientCommand() { return false; }

    protected boolean hasConfigScreen() { return false; }

    /** 配置名：文件名去掉 .json / The config's name: its file name less {@code .json} */
    public String getName() {
        // For example "config/foo.json" gives "foo"; only a trailing .json is removed.
        return Path.of(path).getFileName().toString().replaceFirst("\\.json$", "");
    }

    /** 读取（或创建）文件，并在客户端注册命令 / Load (or create) the file, and on a client register the command */
    public void init() {
        load();
        if (!fields(true).isEmpty()) SYNC_CONFIGS.put(getName(), this);
        if (CatoEnv.isClient()) {
            // This flag is shared by all configs, so the client side is set up once however many
            // configs call init().
            if (!clientInitialized) {
                clientInitialized = true;
                CatoConfigClient_neoforge.init();
            }
            if (isClientCommand() && getCommandName() != null) CatoConfigClient_neoforge.registerClientCommand(this, getCommandName());
        }
    }

    /** 通过平台注册配置界面 / Offer the config screen through the platform */
    public void registerScreen(String modId) {
        if (hasConfigScreen() && screenPlatform != null) screenPlatform.register(modId, this);
    }

    public Object createConfigScreen(Object parent) {
        return CatoConfigClient_neoforge.createConfigScreen(this, parent);
    }

    public Object get(String name) {
        try {
            return field(name).get(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 设置并保存 / Set and save */
    public void set(String name, Object value) {
        try {
            field(name).set(this, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // While a server sync is active, the new value also replaces the stored local one, so
        // resetServerSync() keeps it and save() writes it.
        if (localValues != null && localValues.containsKey(name)) localValues.put(name, value);
        save();
    }

    /** 命令和界面可编辑的字段，按分类分组 / The fields the command and screen edit, grouped by category */
    public List<Field> getCommandSupportedFields() {
        List<Field> supported = new ArrayList<>();
        // Only primitives, boxed numbers, Boolean, String and enums are offered; other field types
        // are left out.
        for (Field field : fields(false)) {
            Class<?> type = field.getType();
            if (type.isPrimitive() || type == String.class || type.isEnum() || Number.class.isAssignableFrom(type)
                    || type == Boolean.class) supported.add(field);
        }
        return supported;
    }

    /** 应用服务器同步的值（不保存）/ Apply the server's synced values (not saved) */
    public void applyServerSync(String json) {
        List<Field> syncFields = fields(true);
        try {
            // The snapshot is taken only on the first sync since the last reset, so a second sync
            // does not record server values as the player's own.
            if (localValues == null) {
                localValues = new HashMap<>();
                for (Field field : syncFields) localValues.put(field.getName(), field.get(this));
            }
            JsonObject values = GSON.fromJson(json, JsonObject.class);
            for (Field field : syncFields) {
                // Fields the server leaves out keep their current value.
                if (values.has(field.getName())) field.set(this, GSON.fromJson(values.get(field.getName()), field.getGenericType()));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 恢复本地的值 / Restore the local values */
    public void resetServerSync() {
        // Nothing to restore when no server values were applied.
        if (localValues == null) return;
        try {
            for (Field field : fields(true)) field.set(this, localValues.get(field.getName()));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Cleared last, so save() goes back to writing the live field values.
        localValues = null;
    }

    public void load() {
        Path file = CatoPlatform_neoforge.getGameFolder().resolve(path);
        // A missing file is written with the fields' current values, which are the defaults. An
        // existing file is never rewritten here, so fields added later reach it only on the next
        // save().
        if (!Files.exists(file)) {
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            // Gson gives null for an empty file; category() then returns null and every field
            // keeps its default.
            JsonObject json = GSON.fromJson(reader, JsonObject.class);
            for (Field field : fields(false)) {
                JsonObject group = category(json, field, false);
                JsonElement value = group != null ? group.get(field.getName()) : null;
                // An absent key or category leaves the field at its current value.
                if (value == null) continue;
                try {
                    // A bad value is only logged, so the other fields still load.
                    field.set(this, GSON.fromJson(value, field.getGenericType()));
                } catch (IllegalAccessException | RuntimeException e) {
                    CatoAPI_neoforge.LOG.error("Could not read " + field.getName() + " in config " + file, e);
                }
            }
        } catch (IOException | RuntimeException e) {
            // A file that cannot be read or parsed leaves every default in place and is not
            // overwritten.
            CatoAPI_neoforge.LOG.error("Could not load config " + file, e);
        }
    }

    public void save() {
        Path file = CatoPlatform_neoforge.getGameFolder().resolve(path);
        try {
            JsonObject json = new JsonObject();
            for (Field field : fields(false)) {
                // While a server sync is active, sync fields are written from localValues, so
                // server values never reach the file.
                Object value = localValues != null && localValues.containsKey(field.getName())
                        ? localValues.get(field.getName()) : field.get(this);
                category(json, field, true).add(field.getName(), GSON.toJsonTree(value, field.getGenericType()));
            }
            // Creates the folders in path, e.g. "config/mod/x.json" needs "config/mod".
            if (file.getParent() != null) Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                GSON.toJson(json, writer);
            }
        } catch (IOException | IllegalAccessException e) {
            CatoAPI_neoforge.LOG.error("Could not save config " + file, e);
        }
    }

    static ArgConfig_neoforge createFieldArgConfig(Field field) {
        // Always an optional greedy string, whatever the field's type, so the value may be left
        // out or hold spaces.
        return new ArgConfig_neoforge(field.getName(), ArgConfig_neoforge.ArgType_neoforge.STRING, true).greedy();
    }

    /** 把输入的文本转换为字段的类型 / Convert typed text to the field's type */
    static Object convertConfigValue(Object raw, Class<?> type) {
        String text = raw.toString().trim();
        if (type == boolean.class || type == Boolean.class) {
            // Only "true" or "false" in any case; Boolean.parseBoolean alone would turn any other
            // text into false.
            if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false")) return Boolean.parseBoolean(text);
            throw new IllegalArgumentException("'" + text + "' is not true or false");
        }
        if (type.isPrimitive() || Number.class.isAssignableFrom(type)) {
            try {
                // Gson parses the text as the field's type, e.g. "42" for int gives 42. Text it
                // cannot parse is reported as IllegalArgumentException.
                return GSON.fromJson(new JsonPrimitive(text), type);
            } catch (RuntimeException e) {
                throw new IllegalArgumentException("'" + text + "' is not a valid " + type.getSimpleName());
            }
        }
        if (type.isEnum()) {
            for (Object constant : type.getEnumConstants()) {
                // Enum names match ignoring case, e.g. "red" selects RED.
                if (((Enum<?>) constant).name().equalsIgnoreCase(text)) return constant;
            }
            throw new IllegalArgumentException("'" + text + "' is not one of " + Arrays.toString(type.getEnumConstants()));
        }
        // Any other type, String included, gets the trimmed text.
        return text;
    }

    static Component formatLang(String key, Object... args) {
        // Returns a translatable component; the key is looked up in the language files when shown,
        // with args filling its placeholders.
        return Component.translatable(key, args);
    }

    private Field field(String name) {
        for (Field field : fields(false)) {
            if (field.getName().equals(name)) return field;
        }
        throw new IllegalArgumentException("No config field " + name + " in " + getName());
    }

    /** {@link ConfigField} 字段，按分类排序 / The {@link ConfigField} fields, ordered by category */
    private List<Field> fields(boolean syncOnly) {
        List<Field> fields = new ArrayList<>();
        // getFields() sees only public fields, inherited ones included, so a config field must be
        // public to be saved or edited.
        for (Field field : getClass().getFields()) {
            ConfigField annotation = field.getAnnotation(ConfigField.class);
            if (annotation != null && (!syncOnly || annotation.sync())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        // Fields without a category sort first. List.sort is stable, so within a category the
        // order from getFields() is kept.
        fields.sort(Comparator.comparing(CatoConfig_neoforge::categoryOf));
        return fields;
    }

    private static String categoryOf(Field field) {
        ConfigCategory category = field.getAnnotation(ConfigCategory.class);
        return category != null ? category.value() : "";
    }

    private static JsonObject category(JsonObject json, Field field, boolean create) {
        String category = categoryOf(field);
        // Fields without a category sit at the top level of the file. A null json, as from an
        // empty file, passes through as null.
        if (category.isEmpty() || json == null) return json;
        if (create && !json.has(category)) json.add(category, new JsonObject());
        // On load a missing category gives null, which makes load() skip the field.
        return json.has(category) ? json.getAsJsonObject(category) : null;
    }
}
