/*
 * Runs the NeoForge setup sequence: common events start and the NeoForge config sync packet class
 * is registered through the NeoForge network helper. Then, only when the environment reports a
 * client, client events, config initialisation and config screen registration follow in that
 * order.
 */
package me.telnero.catoapi;

import me.telnero.catoapi.config.CatoAPIConfig_neoforge;
import me.telnero.catoapi.config.packet.ConfigSyncPacket_neoforge;
import me.telnero.catoapi.env.CatoEnv;
import me.telnero.catoapi.event.CatoClientEvents;
import me.telnero.catoapi.event.CatoEvents;
import me.telnero.catoapi.network.CatoNetwork_neoforge;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * CatoAPI 主类 - 跨平台通用逻辑
 *
 */
public final class CatoAPI_neoforge {
    public static final String MOD_ID = "catoapi";
    public static final String MOD_NAME = "CatoAPI";

    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);

    /**
     * 跨平台初始化入口
     */
    public static void init() {
        CatoEvents.init();
        CatoNetwork_neoforge.register(ConfigSyncPacket_neoforge.class);

        if (CatoEnv.isClient()) {
            CatoClientEvents.init();
            CatoAPIConfig_neoforge.INSTANCE.init();
            // The screen is registered under MOD_ID, "catoapi", after the config instance has been
            // initialised.
            CatoAPIConfig_neoforge.INSTANCE.registerScreen(MOD_ID);
        }
    }
}
