// Stand-in for Fabric API (needs the game and Fabric Loader): the server's side of mod packets; the integrated server and
// its one client share this JVM, so sending hands the bytes straight to the other side.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** Sends the payload to the player's client; only the local client's player is connected here. */
    public static void send(class_3222 player, class_8710 payload) {
        class_746 local = class_310.method_1551().field_1724;
        // Any other player's payload is dropped without error; Fabric API sends to that player's
        // own connection.
        if (local == null || !local.method_5477().getString().equals(player.method_5477().getString())) return;
        ClientPlayNetworking.receive(PayloadTypeRegistry.playS2C().carry(payload, new class_2540(Unpooled.buffer())));
    }

    /** Stand-in only: the server gets a payload that the player's client sent. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_3222 player, T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler != null) handler.receive(payload, () -> player);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        class_3222 player();
    }
}
