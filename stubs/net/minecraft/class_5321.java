// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): RegistryKey, the id of a registry entry (a world's dimension id).
package net.minecraft;

public final class class_5321<T> {
    private final class_2960 value;

    public class_5321(class_2960 value) {
        this.value = value;
    }

    /** getValue() */
    public class_2960 method_29177() { return value; }
}
