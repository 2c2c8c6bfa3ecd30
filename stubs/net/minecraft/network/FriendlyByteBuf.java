// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): FriendlyByteBuf, a packet's bytes (over a netty buffer).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class FriendlyByteBuf {
    private final ByteBuf parent;

    public FriendlyByteBuf(ByteBuf parent) {
        this.parent = parent;
    }

    public int readableBytes() { return parent.readableBytes(); }

    public FriendlyByteBuf writeBytes(byte[] bytes) {
        parent.writeBytes(bytes);
        return this;
    }

    public FriendlyByteBuf readBytes(byte[] bytes) {
        parent.readBytes(bytes);
        return this;
    }
}
