/*
 * Fabric start-up that fills the common code's static slots for side, platform info, networking,
 * config screens and the client event bridge, and only then runs shared initialization.
 */
package me.telnero.catoapi.fabric;

import me.telnero.catoapi.CatoAPI;
import me.telnero.catoapi.config.CatoConfig;
import me.telnero.catoapi.env.CatoEnv;
import me.telnero.catoapi.event.CatoClientEvents;
import me.telnero.catoapi.fabric.config.FabricConfigScreenPlatform;
import me.telnero.catoapi.fabric.event.FabricEventBridge;
import me.telnero.catoapi.fabric.network.FabricNetworkPlatform;
import me.telnero.catoapi.fabric.platform.FabricPlatformProvider;
import me.telnero.catoapi.network.CatoNetwork;
import me.telnero.catoapi.platform.CatoPlatform;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Fabric 入口：交给通用代码 Fabric 的平台实现，然后调用 {@link CatoAPI#init()}。
 *
 * <p>The Fabric entrypoint: hands the common code Fabric's platform parts, then calls {@link CatoAPI#init()}.
 */
public class CatoAPIFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        // Client versus dedicated server is decided from Fabric Loader's environment type.
        CatoEnv.setClient(FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT);
        CatoPlatform.setProvider(new FabricPlatformProvider());
        CatoNetwork.setPlatform(new FabricNetworkPlatform());
        CatoConfig.setScreenPlatform(new FabricConfigScreenPlatform());
        // Only the client bridge is set here. On Fabric, explosion events come from the server
        // explosion mixin instead.
        CatoClientEvents.setBridge(FabricEventBridge::initClient);
        // Runs after every setter so shared initialization finds the providers already in place.
        CatoAPI.init();
    }
}
