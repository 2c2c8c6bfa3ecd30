// Stand-in for NeoForge / FML (needs the game; the event bus itself is the real net.neoforged:bus): sends payloads; the integrated server and its one client
// share this JVM, so the bytes go straight to the other side's handler.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {}

    /** Sends the payloads to the server, as the local player. */
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Minecraft client = Minecraft.getInstance();
        Player sender = client.singleplayerServer.getPlayerList().getPlayerByName(client.player.getName().getString());
        deliver(PacketFlow.SERVERBOUND, sender, payload, payloads);
    }

    /** Sends the payloads to the player's client; only the local client's player is connected here. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Player local = Minecraft.getInstance().player;
        if (local == null || !local.getName().getString().equals(player.getName().getString())) return;
        deliver(PacketFlow.CLIENTBOUND, local, payload, payloads);
    }

    private static void deliver(PacketFlow flow, Player receiverSide, CustomPacketPayload first, CustomPacketPayload... rest) {
        CustomPacketPayload[] all = new CustomPacketPayload[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        for (CustomPacketPayload payload : all) carry(flow, receiverSide, payload);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void carry(PacketFlow flow, Player player, T payload) {
        PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>)
                PayloadRegistrar.REGISTERED.getOrDefault(flow, java.util.Map.of()).get(payload.type());
        if (registration == null) throw new IllegalStateException("Payload " + payload.type().id() + " is not registered for " + flow);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        registration.codec().encode(buf, payload);
        T received = registration.codec().decode(buf);
        registration.handler().handle(received, new IPayloadContext() {
            @Override
            public PacketFlow flow() { return flow; }

            @Override
            public Player player() { return player; }
        });
    }
}
