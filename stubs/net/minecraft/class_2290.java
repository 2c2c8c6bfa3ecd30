// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): ItemStackArgument, the item a command was given.
package net.minecraft;

public class class_2290 {
    private final class_2960 item;

    public class_2290(class_2960 item) {
        this.item = item;
    }

    /** getIdString() */
    public String method_41967() { return item.toString(); }
}
