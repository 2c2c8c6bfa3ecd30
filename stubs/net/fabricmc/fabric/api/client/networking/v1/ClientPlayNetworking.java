// Stand-in for Fabric API (needs the game and Fabric Loader): the client's side of mod packets, connected to the integrated server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** Sends the payload to the server, as the local player. */
    public static void send(class_8710 payload) {
        class_310 client = class_310.method_1551();
        String name = client.field_1724.method_5477().getString();
        ServerPlayNetworking.receive(client.field_1766.method_3760().method_14566(name),
                PayloadTypeRegistry.playC2S().carry(payload, new class_2540(Unpooled.buffer())));
    }

    /** Stand-in only: the client gets a payload that the server sent. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler != null) handler.receive(payload, () -> class_310.method_1551());
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        class_310 client();

        default class_746 player() { return client().field_1724; }
    }
}
