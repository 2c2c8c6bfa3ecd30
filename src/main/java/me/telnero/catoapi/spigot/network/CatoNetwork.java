/*
 * Maps annotated packet classes to plugin-message channels and dispatches incoming messages to
 * handler methods found by reflection. registerPacket ties a class to its id, which doubles as the
 * channel name, and collects the class's own handler methods. registerHandler adds handlers from
 * any object. Channels are registered with Bukkit in init for packets already known, or in
 * registerPacket once init has run, so packets may be registered before or after init. Sending
 * encodes through PacketSerializer; receiving decodes by channel and calls the handlers for that
 * class in registration order.
 */
package me.telnero.catoapi.spigot.network;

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

import me.telnero.catoapi.spigot.network.annotation.CatoPacket;
import me.telnero.catoapi.spigot.network.annotation.PacketHandler;
import me.telnero.catoapi.spigot.network.internal.PacketSerializer;
import me.telnero.catoapi.spigot.utils.CatoResourceLocation;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class CatoNetwork implements PluginMessageListener {

    /**
     * Maps a channel id to its packet class for decoding; PACKET_IDS holds the reverse mapping for
     * sending.
     */
    private static final Map<String, Class<?>> REGISTERED_PACKETS = new HashMap<>();
    private static final Map<Class<?>, String> PACKET_IDS = new HashMap<>();
    /**
     * A null instance marks a method declared on the packet class itself.
     */
    private static final Map<Class<?>, List<HandlerMethod>> PACKET_HANDLERS = new HashMap<>();

    private static CatoNetwork instance;
    private static Plugin pluginInstance;

    /**
     * A handler may take no arguments, the packet alone, the context alone, or both in either
     * order; the type of the first parameter decides which value goes first. Exceptions are
     * printed and swallowed, so one failing handler does not stop the others in the dispatch loop.
     */
    private record HandlerMethod(Object instance, Method method) {
        public void invoke(Object packet, PacketContext context) {
            try {
                // Static handlers get no target; handlers declared on the packet class run on the packet itself
                Object target = Modifier.isStatic(method.getModifiers()) ? null : (instance != null ? instance : packet);
                if (method.getParameterCount() == 1) {
                    Class<?> paramType = method.getParameterTypes()[0];
                    if (PacketContext.class.isAssignableFrom(paramType)) {
                        method.invoke(target, context);
                    } else {
                        method.invoke(target, packet);
                    }
                } else if (method.getParameterCount() >= 2) {
                    Class<?> paramType = method.getParameterTypes()[0];
                    if (PacketContext.class.isAssignableFrom(paramType)) {
                        method.invoke(target, context, packet);
                    } else {
                        method.invoke(target, packet, context);
                    }
                } else {
                    method.invoke(target);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The listener instance is created once and reused across repeated calls. Setting the plugin
     * is what enables sending.
     */
    public static void init(Plugin plugin) {
        pluginInstance = plugin;
        if (instance == null) {
            instance = new CatoNetwork();
        }
        for (String channel : REGISTERED_PACKETS.keySet()) {
            Bukkit.getMessenger().registerIncomingPluginChannel(pluginInstance, channel, instance);
            Bukkit.getMessenger().registerOutgoingPluginChannel(pluginInstance, channel);
        }
    }

    public static void registerPacket(Class<?> packetClass) {
        CatoPacket annotation = packetClass.getAnnotation(CatoPacket.class);
        if (annotation == null)
            throw new IllegalArgumentException("Class " + packetClass.getName() + " is missing @CatoPacket annotation!");

        // The parsed id's string form is used as the channel name and as the key in both maps.
        String id = CatoResourceLocation.parse(annotation.id()).toString();
        REGISTERED_PACKETS.put(id, packetClass);
        PACKET_IDS.put(packetClass, id);

        // Only methods declared directly on the packet class are scanned, not inherited ones.
        for (Method m : packetClass.getDeclaredMethods()) {
            if (m.isAnnotationPresent(PacketHandler.class)) {
                m.setAccessible(true);
                PACKET_HANDLERS.computeIfAbsent(packetClass, k -> new ArrayList<>()).add(new HandlerMethod(null, m));
            }
        }

        // Before init this step is skipped, and init registers the channel later.
        if (pluginInstance != null && instance != null) {
            Bukkit.getMessenger().registerIncomingPluginChannel(pluginInstance, id, instance);
            Bukkit.getMessenger().registerOutgoingPluginChannel(pluginInstance, id);
        }
    }

    public static void registerHandler(Object handlerInstance) {
        Class<?> clazz = handlerInstance.getClass();
        for (Method method : clazz.getDeclaredMethods()) {
            if (method.isAnnotationPresent(PacketHandler.class)) {
                Class<?>[] params = method.getParameterTypes();
                Class<?> packetClass = null;
                // The packet type is the first parameter not assignable to PacketContext. For
                // example, handle(PacketContext c, FooPacket p) is filed under FooPacket. Methods
                // taking only a context name no packet type and are skipped.
                for (Class<?> p : params) {
                    if (!PacketContext.class.isAssignableFrom(p)) {
                        packetClass = p;
                        break;
                    }
                }
                if (packetClass != null) {
                    method.setAccessible(true);
                    PACKET_HANDLERS.computeIfAbsent(packetClass, k -> new ArrayList<>())
                            .add(new HandlerMethod(handlerInstance, method));
                }
            }
        }
    }

    public static void sendToPlayer(Player player, Object packet) {
        // Returns quietly on null arguments or before init, but an unregistered packet class
        // throws.
        if (player == null || packet == null || pluginInstance == null) return;

        String channel = PACKET_IDS.get(packet.getClass());
        if (channel == null) throw new IllegalStateException("Packet class " + packet.getClass().getName() + " is not registered!");

        byte[] data = encodePacket(packet);
        player.sendPluginMessage(pluginInstance, channel, data);
    }

    public static void sendToAllPlayers(Object packet) {
        sendToAllPlayers(Bukkit.getOnlinePlayers(), packet);
    }

    public static void sendToAllPlayers(Iterable<? extends Player> players, Object packet) {
        if (players == null || packet == null || pluginInstance == null) return;

        String channel = PACKET_IDS.get(packet.getClass());
        if (channel == null) throw new IllegalStateException("Packet class " + packet.getClass().getName() + " is not registered!");

        // Encoded once, and the same bytes are sent to every player.
        byte[] data = encodePacket(packet);

        for (Player player : players) {
            player.sendPluginMessage(pluginInstance, channel, data);
        }
    }

    private static byte[] encodePacket(Object packet) {
        try (ByteArrayOutputStream bytesOut = new ByteArrayOutputStream(); DataOutputStream out = new DataOutputStream(bytesOut)) {
            PacketSerializer.encode(out, packet);
            return bytesOut.toByteArray();
        } catch (Exception e) {
            // Wrapped as an unchecked exception so serialization failures reach the caller of the
            // send method.
            throw new RuntimeException("Error encoding packet: " + packet.getClass().getName(), e);
        }
    }

    @Override
    public void onPluginMessageReceived(String channel, Player player, byte[] message) {
        Class<?> packetClass = REGISTERED_PACKETS.get(channel);
        // Messages on channels with no registered class are ignored.
        if (packetClass == null) return;

        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(message))) {
            Object packet = PacketSerializer.decode(in, packetClass);
            // Each message gets a fresh context; the decoded packet object is shared by all its
            // handlers.
            PacketContext context = new PacketContext(player, Bukkit.getServer());

            List<HandlerMethod> handlers = PACKET_HANDLERS.get(packetClass);
            if (handlers != null) {
                for (HandlerMethod handler : handlers) {
                    handler.invoke(packet, context);
                }
            }

        } catch (Exception e) {
            // Decode failures are printed and the message is dropped.
            e.printStackTrace();
        }
    }
}
