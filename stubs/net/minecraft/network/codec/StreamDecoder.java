// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): StreamDecoder.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamDecoder<B, T> {
    T decode(B buf);
}
