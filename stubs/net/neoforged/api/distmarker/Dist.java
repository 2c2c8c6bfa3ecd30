// Stand-in for NeoForge / FML (needs the game; the event bus itself is the real net.neoforged:bus): the physical side.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER;

    public boolean isClient() { return this == CLIENT; }
}
