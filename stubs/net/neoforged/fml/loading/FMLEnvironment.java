// Stand-in for NeoForge / FML (needs the game; the event bus itself is the real net.neoforged:bus): the side and whether the game runs from a production build.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    /** Set by the host when it starts the game. */
    public static Dist dist = Dist.CLIENT;
    /** Set by the host when it starts the game. */
    public static boolean production = true;

    private FMLEnvironment() {}
}
