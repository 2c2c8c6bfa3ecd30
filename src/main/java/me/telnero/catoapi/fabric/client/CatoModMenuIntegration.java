/*
 * Exposes the configuration screens registered with FabricConfigScreenPlatform to Mod Menu. It
 * gives one factory for the "catoapi" config and a map with a factory for each registered config.
 * Every factory defers to the config's createConfigScreen and casts the result to class_437.
 */
package me.telnero.catoapi.fabric.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.HashMap;
import java.util.Map;

import me.telnero.catoapi.config.CatoConfig;
import me.telnero.catoapi.fabric.config.FabricConfigScreenPlatform;

import net.minecraft.class_437;

public class CatoModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // register your config in FabricConfigScreenPlatform
        CatoConfig config = FabricConfigScreenPlatform.getConfig("catoapi");
        // With no config registered under "catoapi", the fallback factory below gives Mod Menu a
        // null screen.
        if(config != null){
            return parent -> (class_437) config.createConfigScreen(parent);
        }
        return parent -> null;
    }

    @Override
    public Map<String, ConfigScreenFactory<?>> getProvidedConfigScreenFactories() {
        Map<String, ConfigScreenFactory<?>> factories = new HashMap<>();
        for(Map.Entry<String, CatoConfig> entry : FabricConfigScreenPlatform.getConfigs().entrySet()){
            // Each lambda captures its own entry, so the screen is built only when Mod Menu calls
            // the factory.
            factories.put(entry.getKey(), parent -> (class_437) entry.getValue().createConfigScreen(parent));
        }
        return factories;
    }
}
