// Stand-in for Minecraft 1.21.6 (Mojang's names, as NeoForge uses them; needs the game): CustomPacketPayload, a mod's packet, and its Id.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.ResourceLocation;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    /** Id: the payload type's channel id. */
    record Type<T extends CustomPacketPayload>(ResourceLocation id) {
    }
}
