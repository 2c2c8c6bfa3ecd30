/*
 * Carries Cato packets over Fabric play networking by wrapping raw byte arrays in a CatoPayload
 * keyed by packet id. registerReceiver registers the payload type and codec for each direction the
 * target names, and it attaches the matching receiver. The send methods drain the caller's buffer
 * into a byte array and ship it as a CatoPayload. On receipt the bytes are rewrapped in a fresh
 * class_2540 before the receiver sees them. Client-only work goes through FabricClientNetwork and
 * runs only when CatoEnv reports a client environment.
 */
package me.telnero.catoapi.fabric.network;

import io.netty.buffer.Unpooled;

import me.telnero.catoapi.env.CatoEnv;
import me.telnero.catoapi.fabric.client.FabricClientNetwork;
import me.telnero.catoapi.network.PacketContext;
import me.telnero.catoapi.network.PacketTarget;
import me.telnero.catoapi.network.platform.NetworkPlatform;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Fabric implementation of network platform.
 */
public class FabricNetworkPlatform implements NetworkPlatform {

    /**
     * Payload wrapper for Cato packets in Fabric.
     */
    public record CatoPayload(class_2960 id, byte[] bytes) implements class_8710 {

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            // The type is built from the record's own id, so each packet id acts as its own
            // payload type.
            return new class_8710.class_9154<>(id);
        }

        /**
         * Create a StreamCodec for a specific payload type.
         */
        public static class_9139<class_2540, CatoPayload> createCodec(class_2960 id) {
            return class_9139.method_56437(
                    (buf, payload) -> buf.method_52983(payload.bytes()),
                    buf -> {
                        // Decoding takes every byte still readable, so the payload body is
                        // expected to fill the rest of the buffer.
                        byte[] b = new byte[buf.readableBytes()];
                        buf.method_52979(b);
                        return new CatoPayload(id, b);
                    }
            );
        }
    }

    @Override
    public void registerReceiver(class_2960 packetId, PacketTarget target, NetworkReceiver receiver) {
        class_8710.class_9154<CatoPayload> payloadType = new class_8710.class_9154<>(packetId);
        class_9139<class_2540, CatoPayload> codec = CatoPayload.createCodec(packetId);

        // Register for client-to-server if target includes server
        if (target == PacketTarget.SERVER || target == PacketTarget.BIDIRECTIONAL) {
            // Both sides register the client-to-server type, and only the server side gets a
            // receiver for it.
            PayloadTypeRegistry.playC2S().register(payloadType, codec);

            ServerPlayNetworking.registerGlobalReceiver(payloadType, (payload, context) -> {
                // Unpooled.wrappedBuffer wraps the payload array without copying it, so the
                // receiver reads the same bytes that were decoded.
                class_2540 buf = new class_2540(Unpooled.wrappedBuffer(payload.bytes()));
                PacketContext packetCtx = new PacketContext(
                        context.player(),
                        false,
                        context.player().method_51469().method_8503()
                );
                receiver.receive(buf, packetCtx);
            });
        }

        // Register for server-to-client if target includes client
        if (target == PacketTarget.CLIENT || target == PacketTarget.BIDIRECTIONAL) {
            // The server-to-client type is registered on every side, but the receiver is attached
            // only on a client.
            PayloadTypeRegistry.playS2C().register(payloadType, codec);

            // Register client-side receiver
            if (CatoEnv.isClient()) {
                FabricClientNetwork.registerClientReceiver(payloadType, receiver);
            }
        }
    }

    @Override
    public void sendToServer(class_2960 packetId, class_2540 buf) {
        // Outside a client environment the packet is dropped silently and buf is left unread.
        if (CatoEnv.isClient()) {
            byte[] bytes = new byte[buf.readableBytes()];
            // Reading moves buf's reader index to its end, so the caller's buffer is consumed by
            // the send.
            buf.method_52979(bytes);
            FabricClientNetwork.sendToServer(packetId, bytes);
        }
    }

    @Override
    public void sendToPlayer(class_3222 player, class_2960 packetId, class_2540 buf) {
        byte[] bytes = new byte[buf.readableBytes()];
        buf.method_52979(bytes);
        ServerPlayNetworking.send(player, new CatoPayload(packetId, bytes));
    }

    @Override
    public void sendToAllPlayers(Iterable<class_3222> players, class_2960 packetId, class_2540 buf) {
        // The buffer is drained once, and every player's payload shares that single byte array.
        byte[] bytes = new byte[buf.readableBytes()];
        buf.method_52979(bytes);

        for (class_3222 player : players) {
            ServerPlayNetworking.send(player, new CatoPayload(packetId, bytes));
        }
    }
}
