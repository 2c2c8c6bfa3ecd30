// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): PacketFlow, a packet's direction.
package net.minecraft.network.protocol;

public enum PacketFlow {
    SERVERBOUND, CLIENTBOUND;

    public boolean isClientbound() { return this == CLIENTBOUND; }
}
