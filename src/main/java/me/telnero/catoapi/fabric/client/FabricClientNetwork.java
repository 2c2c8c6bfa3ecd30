package me.telnero.catoapi.fabric.client;

import io.netty.buffer.Unpooled;

import me.telnero.catoapi.fabric.network.FabricNetworkPlatform;
import me.telnero.catoapi.network.PacketContext;
import me.telnero.catoapi.network.platform.NetworkPlatform;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;

/**
 * Fabric client-side network registration and packet handling.
 */
public final class FabricClientNetwork {

    /**
     * Register a client-side packet receiver for a specific packet type.
     *
     * @param payloadType The payload type identifier
     * @param receiver The packet receiver callback
     */
    public static void registerClientReceiver(
            class_8710.class_9154<FabricNetworkPlatform.CatoPayload> payloadType,
            NetworkPlatform.NetworkReceiver receiver) {

        ClientPlayNetworking.registerGlobalReceiver(payloadType, (payload, context) -> {
            class_2540 buf = new class_2540(Unpooled.wrappedBuffer(payload.bytes()));
            PacketContext packetCtx = new PacketContext(
                    context.player(),
                    true,
                    context.client()
            );
            receiver.receive(buf, packetCtx);
        });
    }

    /**
     * Send a packet to the server from the client.
     *
     * @param packetId The packet identifier
     * @param bytes The serialized packet data
     */
    public static void sendToServer(class_2960 packetId, byte[] bytes) {
        ClientPlayNetworking.send(new FabricNetworkPlatform.CatoPayload(packetId, bytes));
    }
}
