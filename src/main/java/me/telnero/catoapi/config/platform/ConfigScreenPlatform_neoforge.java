package me.telnero.catoapi.config.platform;

import me.telnero.catoapi.config.CatoConfig_neoforge;

/**
 * 平台的配置界面入口（Mod Menu 等）/ Where a platform offers a mod's config screen (Mod Menu, ...).
 */
public interface ConfigScreenPlatform_neoforge {
    void register(String modId, CatoConfig_neoforge config);
}
