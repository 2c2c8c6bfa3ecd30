// Stand-in for Mod Menu (a Fabric mod; needs the game): the "modmenu" entrypoint that offers config screens.
package com.terraformersmc.modmenu.api;

import java.util.Map;

public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }

    default Map<String, ConfigScreenFactory<?>> getProvidedConfigScreenFactories() {
        return Map.of();
    }
}
