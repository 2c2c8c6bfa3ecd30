// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): StreamEncoder.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamEncoder<B, T> {
    void encode(B buf, T value);
}
