// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): FeatureSet.
package net.minecraft;

public final class class_7699 {
}
