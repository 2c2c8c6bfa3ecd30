/*
 * Runs the mod's one-time setup: common events are started and the config sync packet is
 * registered with the network layer, then client events, config initialisation and config screen
 * registration follow only when the environment reports a client.
 */
package me.telnero.catoapi;

import me.telnero.catoapi.config.CatoAPIConfig;
import me.telnero.catoapi.config.packet.ConfigSyncPacket;
import me.telnero.catoapi.env.CatoEnv;
import me.telnero.catoapi.event.CatoClientEvents;
import me.telnero.catoapi.event.CatoEvents;
import me.telnero.catoapi.network.CatoNetwork;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * CatoAPI 主类 - 跨平台通用逻辑
 *
 */
public final class CatoAPI {
    public static final String MOD_ID = "catoapi";
    public static final String MOD_NAME = "CatoAPI";

    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);

    /**
     * 跨平台初始化入口
     */
    public static void init() {
        CatoEvents.init();
        // Packet registration sits outside the client check, so it also runs on a dedicated
        // server.
        CatoNetwork.register(ConfigSyncPacket.class);

        if (CatoEnv.isClient()) {
            CatoClientEvents.init();
            CatoAPIConfig.INSTANCE.init();
            CatoAPIConfig.INSTANCE.registerScreen(MOD_ID);
        }
    }
}
