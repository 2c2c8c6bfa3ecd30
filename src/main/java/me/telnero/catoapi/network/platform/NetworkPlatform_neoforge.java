/*
 * Declares what a loader's networking must supply: binding a receiver to a packet id and
 * PacketTarget, and sending a FriendlyByteBuf to the server, to one player, or to each player of
 * an iterable.
 */
package me.telnero.catoapi.network.platform;

import me.telnero.catoapi.network.PacketContext_neoforge;
import me.telnero.catoapi.network.PacketTarget;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * 平台的网络实现：注册接收器，并把字节发往另一端。
 *
 * <p>A platform's networking: registers receivers and carries the bytes to the other side.
 */
public interface NetworkPlatform_neoforge {

    void registerReceiver(ResourceLocation packetId, PacketTarget target, NetworkReceiver_neoforge receiver);

    void sendToServer(ResourceLocation packetId, FriendlyByteBuf buf);

    void sendToPlayer(ServerPlayer player, ResourceLocation packetId, FriendlyByteBuf buf);

    void sendToAllPlayers(Iterable<ServerPlayer> players, ResourceLocation packetId, FriendlyByteBuf buf);

    /** 收到的数据包 / A received packet */
    @FunctionalInterface
    interface NetworkReceiver_neoforge {
        /**
         * Called with the payload buffer and a context for the packet that arrived.
         */
        void receive(FriendlyByteBuf buf, PacketContext_neoforge context);
    }
}
