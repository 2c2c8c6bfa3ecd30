// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): SharedConstants.
package net.minecraft;

public final class class_155 {
    private class_155() {}

    /** getGameVersion() */
    public static class_6489 method_16673() {
        return () -> "1.21.6";
    }
}
