// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): CustomPayload, a mod's packet, and its Id.
package net.minecraft;

public interface class_8710 {
    /** getId() */
    class_9154<? extends class_8710> method_56479();

    /** Id: the payload type's channel id. */
    record class_9154<T extends class_8710>(class_2960 comp_2242) {
    }
}
