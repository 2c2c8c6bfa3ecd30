/*
 * Maps packet classes to resource ids and moves them as bytes through a platform set at start-up.
 * register must run for a class, after setPlatform and before any send of that class. It records
 * the id, collects the annotated handler methods, and installs a receiver that decodes the bytes
 * back into the class and calls each handler. Sending looks up the id by the packet's runtime
 * class, serializes the packet with PacketSerializer into a buffer, and hands both to the
 * platform.
 */
package me.telnero.catoapi.network;

import io.netty.buffer.Unpooled;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.telnero.catoapi.CatoAPI_neoforge;
import me.telnero.catoapi.network.platform.NetworkPlatform_neoforge;
import me.telnero.catoapi.spigot.network.annotation.CatoPacket;
import me.telnero.catoapi.spigot.network.annotation.PacketHandler;
import me.telnero.catoapi.spigot.network.internal.PacketSerializer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * 数据包 API：注册 {@link CatoPacket} 类，并通过平台入口交给的 {@link NetworkPlatform_neoforge} 发送。
 * 收到的数据包交给该类中标注 {@link PacketHandler} 的方法（参数为数据包和/或 {@link PacketContext_neoforge}）。
 *
 * <p>Packets: registers {@link CatoPacket} classes and sends them through the {@link NetworkPlatform_neoforge}
 * that the platform's start handed in. A received packet goes to its class's {@link PacketHandler}
 * methods (taking the packet and/or the {@link PacketContext_neoforge}).
 */
public final class CatoNetwork_neoforge {
    /**
     * Keyed by exact runtime class, so a subclass of a registered class is not found by the send
     * methods.
     */
    private static final Map<Class<?>, ResourceLocation> PACKET_IDS = new HashMap<>();
    /**
     * register and the send methods use this without a null check, so setPlatform must come first.
     */
    private static NetworkPlatform_neoforge platform;

    private CatoNetwork_neoforge() {}

    public static void setPlatform(NetworkPlatform_neoforge networkPlatform) {
        platform = networkPlatform;
    }

    public static void register(Class<?> packetClass) {
        CatoPacket annotation = packetClass.getAnnotation(CatoPacket.class);
        if (annotation == null)
            throw new IllegalArgumentException("Class " + packetClass.getName() + " is missing @CatoPacket annotation!");

        // The annotation's id must parse as a resource location. If parse throws, nothing is
        // recorded.
        ResourceLocation id = ResourceLocation.parse(annotation.id());
        // Registering the same class again replaces its id entry.
        PACKET_IDS.put(packetClass, id);
        List<Method> handlers = new ArrayList<>();
        // Only methods declared on the class itself are scanned, not inherited ones.
        for (Method method : packetClass.getDeclaredMethods()) {
            if (method.isAnnotationPresent(PacketHandler.class)) {
                // Lets non-public handlers, such as package-private static ones, be invoked
                // reflectively.
                method.setAccessible(true);
                handlers.add(method);
            }
        }
        // The receiver is bidirectional, so the same handlers run for packets arriving on either
        // side. The config sync handler, for one, checks isClient() itself.
        platform.registerReceiver(id, PacketTarget.BIDIRECTIONAL, (buf, context) -> {
            try {
                // Copies all readable bytes, which is the whole encoded packet, since encode puts
                // nothing else in the buffer.
                byte[] bytes = new byte[buf.readableBytes()];
                buf.readBytes(bytes);
                Object packet = PacketSerializer.decode(new DataInputStream(new ByteArrayInputStream(bytes)), packetClass);
                for (Method handler : handlers) {
                    Object[] args = new Object[handler.getParameterCount()];
                    for (int i = 0; i < args.length; i++) {
                        // A parameter gets the context when its type is PacketContext_neoforge or
                        // a subclass, and the packet otherwise. For (ConfigSyncPacket_neoforge,
                        // PacketContext_neoforge) the handler gets the packet, then the context.
                        args[i] = PacketContext_neoforge.class.isAssignableFrom(handler.getParameterTypes()[i]) ? context : packet;
                    }
                    // Static handlers are called with no receiver, and instance handlers are
                    // called on the decoded packet itself.
                    handler.invoke(Modifier.isStatic(handler.getModifiers()) ? null : packet, args);
                }
            } catch (Exception e) {
                // Any decode or handler failure is logged with the packet id and not rethrown, and
                // the handlers after a failing one are skipped for that packet.
                CatoAPI_neoforge.LOG.error("Error handling packet " + id, e);
            }
        });
    }

    public static void sendToServer(Object packet) {
        platform.sendToServer(idOf(packet), encode(packet));
    }

    public static void sendToPlayer(ServerPlayer player, Object packet) {
        platform.sendToPlayer(player, idOf(packet), encode(packet));
    }

    public static void sendToAllPlayers(Iterable<ServerPlayer> players, Object packet) {
        platform.sendToAllPlayers(players, idOf(packet), encode(packet));
    }

    private static ResourceLocation idOf(Object packet) {
        ResourceLocation id = PACKET_IDS.get(packet.getClass());
        // An unregistered class fails here, before any encoding or platform call.
        if (id == null) throw new IllegalStateException("Packet class " + packet.getClass().getName() + " is not registered!");
        return id;
    }

    private static FriendlyByteBuf encode(Object packet) {
        // try-with-resources closes both streams once the bytes have been copied out with
        // toByteArray.
        try (ByteArrayOutputStream bytesOut = new ByteArrayOutputStream(); DataOutputStream out = new DataOutputStream(bytesOut)) {
            PacketSerializer.encode(out, packet);
            // wrappedBuffer wraps the array without copying, so the buffer holds exactly the
            // serialized bytes.
            return new FriendlyByteBuf(Unpooled.wrappedBuffer(bytesOut.toByteArray()));
        } catch (Exception e) {
            // A serializer failure reaches the sender as an unchecked exception naming the packet
            // class.
            throw new RuntimeException("Error encoding packet: " + packet.getClass().getName(), e);
        }
    }
}
