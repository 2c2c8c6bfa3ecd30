/*
 * Carries mod packets over NeoForge as opaque byte payloads. Receivers can be registered before
 * the payload registrar exists: they are queued and replayed when RegisterPayloadHandlersEvent
 * fires, and registered directly after that. Each payload pairs a channel id with the raw bytes of
 * a FriendlyByteBuf. Incoming bytes are rewrapped in a fresh buffer and handed to the receiver on
 * the game thread.
 */
package me.telnero.catoapi.neoforge.network;

import io.netty.buffer.Unpooled;

import me.telnero.catoapi.network.PacketContext_neoforge;
import me.telnero.catoapi.network.PacketTarget;
import me.telnero.catoapi.network.platform.NetworkPlatform_neoforge;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class NeoForgeNetworkPlatform implements NetworkPlatform_neoforge {
    /**
     * Null until the registration event has fired; registerReceiver uses it to choose between
     * registering now and queueing.
     */
    private PayloadRegistrar registrar;
    private final java.util.List<java.util.function.Consumer<PayloadRegistrar>> pendingRegistrations = new java.util.ArrayList<>();

    public NeoForgeNetworkPlatform(IEventBus modBus) {
        // Replays queued registrations in the order they were added, then clears the queue so none
        // runs twice.
        modBus.addListener((RegisterPayloadHandlersEvent event) -> {
            registrar = event.registrar("catoapi");
            for (var reg : pendingRegistrations)
                reg.accept(registrar);
            pendingRegistrations.clear();
        });
    }

    @Override
    public void registerReceiver(ResourceLocation id, PacketTarget target, NetworkReceiver_neoforge receiver) {
        CustomPacketPayload.Type<CatoPayload> payloadType = new CustomPacketPayload.Type<>(id);

        StreamCodec<FriendlyByteBuf, CatoPayload> codec = CatoPayload.createCodec(id);

        // enqueueWork defers the receiver onto the main game thread, so it does not run on the
        // network thread.
        IPayloadHandler<CatoPayload> handler = (payload, context) -> {
            context.enqueueWork(() -> {
                FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.wrappedBuffer(payload.bytes()));
                boolean isClient = context.flow().isClientbound();
                PacketContext_neoforge packetCtx = new PacketContext_neoforge(
                        context.player(),
                        isClient,
                        (context.player() != null) ? context.player().level().getServer() : null);
                receiver.receive(buf, packetCtx);
            });
        };

        // A target matching none of the three branches, null included, registers nothing and
        // raises no error.
        java.util.function.Consumer<PayloadRegistrar> regAction = reg -> {
            if (target == PacketTarget.BIDIRECTIONAL)
                reg.playBidirectional(payloadType, codec, handler);
            else if (target == PacketTarget.SERVER)
                reg.playToServer(payloadType, codec, handler);
            else if (target == PacketTarget.CLIENT)
                reg.playToClient(payloadType, codec, handler);
        };

        if (registrar != null) {
            regAction.accept(registrar);
        } else {
            pendingRegistrations.add(regAction);
        }
    }

    @Override
    public void sendToServer(ResourceLocation id, FriendlyByteBuf buf) {
        // Copying readableBytes drains the caller's buffer: its reader index moves to the end, so
        // reading it afterwards yields nothing.
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        PacketDistributor.sendToServer(new CatoPayload(id, bytes));
    }

    @Override
    public void sendToPlayer(ServerPlayer player, ResourceLocation id, FriendlyByteBuf buf) {
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        PacketDistributor.sendToPlayer(player, new CatoPayload(id, bytes));
    }

    @Override
    public void sendToAllPlayers(Iterable<ServerPlayer> players, ResourceLocation id, FriendlyByteBuf buf) {
        // One payload is built and sent to every player, so the buffer is drained only once
        // however many players there are.
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        CatoPayload payload = new CatoPayload(id, bytes);
        // An empty iterable sends nothing, though the buffer has still been drained.
        for (ServerPlayer player : players) {
            PacketDistributor.sendToPlayer(player, payload);
        }
    }

    public record CatoPayload(ResourceLocation id, byte[] bytes) implements CustomPacketPayload {
        /**
         * The wire form is just the bytes, with no length prefix or id. The decoder takes every
         * readable byte and tags it with the id this codec was made for.
         */
        public static StreamCodec<FriendlyByteBuf, CatoPayload> createCodec(ResourceLocation id) {
            return StreamCodec.of(
                    (buf, payload) -> buf.writeBytes(payload.bytes()),
                    (buf) -> {
                        byte[] b = new byte[buf.readableBytes()];
                        buf.readBytes(b);
                        return new CatoPayload(id, b);
                    });
        }

        @Override
        public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
            return new CustomPacketPayload.Type<>(id);
        }
    }

}
