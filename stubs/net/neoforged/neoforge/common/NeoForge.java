// Stand-in for NeoForge / FML (needs the game; the event bus itself is the real net.neoforged:bus): the game's event bus (a real bus from BusBuilder).
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public final class NeoForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();

    private NeoForge() {}
}
