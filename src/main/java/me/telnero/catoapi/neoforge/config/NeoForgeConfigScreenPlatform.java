/*
 * Hooks a mod's config screen into NeoForge: it finds the mod's container by id and registers an
 * IConfigScreenFactory extension that builds the screen from the given config, passing the parent
 * screen through.
 */
package me.telnero.catoapi.neoforge.config;

import me.telnero.catoapi.config.CatoConfig_neoforge;
import me.telnero.catoapi.config.platform.ConfigScreenPlatform_neoforge;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public class NeoForgeConfigScreenPlatform implements ConfigScreenPlatform_neoforge {
    @Override
    public void register(String modId, CatoConfig_neoforge config) {
        // orElseThrow makes registration throw NoSuchElementException when no loaded mod has this
        // id.
        ModContainer container = ModList.get().getModContainerById(modId)
                .orElseThrow();

        container.registerExtensionPoint(IConfigScreenFactory.class,
                (IConfigScreenFactory) (mc, parent) -> (Screen) config.createConfigScreen(parent));
    }
}
