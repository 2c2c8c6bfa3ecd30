// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): FeatureFlags.
package net.minecraft;

public final class class_7701 {
    /** VANILLA_FEATURES */
    public static final class_7699 field_40183 = new class_7699();

    private class_7701() {}
}
