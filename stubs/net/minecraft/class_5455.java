// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): DynamicRegistryManager.
package net.minecraft;

public interface class_5455 {
    /** of(registries) */
    static class_5455 method_40302(class_2378<? extends class_2378<?>> registries) {
        return new class_5455() { };
    }
}
