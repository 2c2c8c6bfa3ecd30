// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): PacketByteBuf, a packet's bytes (over a netty buffer).
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_2540 {
    private final ByteBuf parent;

    public class_2540(ByteBuf parent) {
        this.parent = parent;
    }

    public int readableBytes() { return parent.readableBytes(); }

    /** writeBytes(bytes) */
    public class_2540 method_52983(byte[] bytes) {
        parent.writeBytes(bytes);
        return this;
    }

    /** readBytes(bytes) */
    public class_2540 method_52979(byte[] bytes) {
        parent.readBytes(bytes);
        return this;
    }
}
