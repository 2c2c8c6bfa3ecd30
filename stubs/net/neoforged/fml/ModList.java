// Stand-in for NeoForge / FML (needs the game; the event bus itself is the real net.neoforged:bus): the loaded mods.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.neoforged.neoforgespi.language.IModInfo;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final List<ModContainer> containers = new ArrayList<>();

    public static ModList get() { return INSTANCE; }

    /** Stand-in only: the host adds each mod it loads. */
    public void addContainer(ModContainer container) {
        containers.add(container);
    }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return containers.stream().filter(c -> c.getModId().equals(modId)).findFirst();
    }

    public boolean isLoaded(String modId) { return getModContainerById(modId).isPresent(); }

    public List<IModInfo> getMods() { return containers.stream().map(ModContainer::getModInfo).toList(); }
}
