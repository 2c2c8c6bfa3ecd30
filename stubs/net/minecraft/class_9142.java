// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): PacketEncoder.
package net.minecraft;

@FunctionalInterface
public interface class_9142<B, T> {
    void encode(B buf, T value);
}
