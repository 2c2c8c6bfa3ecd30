package me.telnero.catoapi.fabric.config;

import java.util.LinkedHashMap;
import java.util.Map;

import me.telnero.catoapi.config.CatoConfig;
import me.telnero.catoapi.config.platform.ConfigScreenPlatform;

/**
 * Fabric：记录每个模组的配置，供 Mod Menu 集成打开其界面。
 *
 * <p>Fabric: keeps each mod's config for the Mod Menu integration to open its screen.
 */
public class FabricConfigScreenPlatform implements ConfigScreenPlatform {
    private static final Map<String, CatoConfig> CONFIGS = new LinkedHashMap<>();

    @Override
    public void register(String modId, CatoConfig config) {
        CONFIGS.put(modId, config);
    }

    public static CatoConfig getConfig(String modId) {
        return CONFIGS.get(modId);
    }

    public static Map<String, CatoConfig> getConfigs() {
        return CONFIGS;
    }
}
