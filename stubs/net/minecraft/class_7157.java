// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): CommandRegistryAccess, what item arguments look items up in.
package net.minecraft;

public interface class_7157 {
    /** of(registries, enabledFeatures) */
    static class_7157 method_46722(class_5455 registries, class_7699 enabledFeatures) {
        return new class_7157() { };
    }
}
