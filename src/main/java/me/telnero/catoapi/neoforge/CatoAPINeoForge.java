/*
 * NeoForge start-up done in the @Mod constructor. It fills the common static slots for side,
 * platform info, networking, config screens and both event bridges, then runs shared
 * initialization.
 */
package me.telnero.catoapi.neoforge;

import me.telnero.catoapi.CatoAPI_neoforge;
import me.telnero.catoapi.config.CatoConfig_neoforge;
import me.telnero.catoapi.env.CatoEnv;
import me.telnero.catoapi.event.CatoClientEvents;
import me.telnero.catoapi.event.CatoEvents;
import me.telnero.catoapi.neoforge.config.NeoForgeConfigScreenPlatform;
import me.telnero.catoapi.neoforge.event.NeoForgeEventBridge;
import me.telnero.catoapi.neoforge.network.NeoForgeNetworkPlatform;
import me.telnero.catoapi.neoforge.platform.NeoForgePlatformProvider;
import me.telnero.catoapi.network.CatoNetwork_neoforge;
import me.telnero.catoapi.platform.CatoPlatform_neoforge;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;

/**
 * NeoForge 入口：交给通用代码 NeoForge 的平台实现，然后调用 {@link CatoAPI_neoforge#init()}。
 *
 * <p>The NeoForge entry class: hands the common code NeoForge's platform parts, then calls
 * {@link CatoAPI_neoforge#init()}.
 */
@Mod(CatoAPI_neoforge.MOD_ID)
public class CatoAPINeoForge {

    public CatoAPINeoForge(IEventBus modBus, ModContainer container) {
        // The side comes from FML's dist.
        CatoEnv.setClient(FMLEnvironment.dist.isClient());
        CatoPlatform_neoforge.setProvider(new NeoForgePlatformProvider());
        // The networking platform receives the mod event bus passed to this constructor.
        CatoNetwork_neoforge.setPlatform(new NeoForgeNetworkPlatform(modBus));
        CatoConfig_neoforge.setScreenPlatform(new NeoForgeConfigScreenPlatform());
        // Both a common and a client bridge are set here. The common one forwards NeoForge's
        // explosion events, which Fabric gets from a mixin instead.
        CatoEvents.setBridge(NeoForgeEventBridge::init);
        CatoClientEvents.setBridge(NeoForgeEventBridge::initClient);
        // Called last so shared initialization sees every provider set above.
        CatoAPI_neoforge.init();
    }
}
