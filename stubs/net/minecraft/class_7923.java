// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): Registries.
package net.minecraft;

public final class class_7923 {
    /** REGISTRIES, the registry of registries */
    public static final class_2378<class_2378<?>> field_41167 = new class_2378<>() { };

    private class_7923() {}
}
