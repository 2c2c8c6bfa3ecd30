// Stand-in for Fabric Loader (needs the game): a mod's main entrypoint.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
