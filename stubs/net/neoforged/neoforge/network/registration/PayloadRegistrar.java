// Stand-in for NeoForge / FML (needs the game; the event bus itself is the real net.neoforged:bus): registers payload types with their codec and handler, per direction.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    /** Stand-in only: what each direction carries, by payload type. */
    public record Registration<T extends CustomPacketPayload>(StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
    }

    /** Stand-in only: the registrations that the connection looks up. */
    public static final Map<PacketFlow, Map<CustomPacketPayload.Type<?>, Registration<?>>> REGISTERED = new HashMap<>();

    /**
     * The version here only appears in the duplicate-registration message, while NeoForge also
     * uses a registrar's version when client and server negotiate their payloads.
     */
    private final String version;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return register(PacketFlow.SERVERBOUND, type, codec, handler);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return register(PacketFlow.CLIENTBOUND, type, codec, handler);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playBidirectional(CustomPacketPayload.Type<T> type,
            StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        register(PacketFlow.SERVERBOUND, type, codec, handler);
        return register(PacketFlow.CLIENTBOUND, type, codec, handler);
    }

    private <T extends CustomPacketPayload> PayloadRegistrar register(PacketFlow flow, CustomPacketPayload.Type<T> type,
            StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        Map<CustomPacketPayload.Type<?>, Registration<?>> registered = REGISTERED.computeIfAbsent(flow, f -> new HashMap<>());
        if (registered.containsKey(type)) throw new IllegalStateException("Payload " + type.id() + " is already registered (" + version + ")");
        registered.put(type, new Registration<>(codec, handler));
        return this;
    }
}
