package me.telnero.catoapi.network.platform;

import me.telnero.catoapi.network.PacketContext;
import me.telnero.catoapi.network.PacketTarget;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * 平台的网络实现：注册接收器，并把字节发往另一端。
 *
 * <p>A platform's networking: registers receivers and carries the bytes to the other side.
 */
public interface NetworkPlatform {

    void registerReceiver(class_2960 packetId, PacketTarget target, NetworkReceiver receiver);

    void sendToServer(class_2960 packetId, class_2540 buf);

    void sendToPlayer(class_3222 player, class_2960 packetId, class_2540 buf);

    void sendToAllPlayers(Iterable<class_3222> players, class_2960 packetId, class_2540 buf);

    /** 收到的数据包 / A received packet */
    @FunctionalInterface
    interface NetworkReceiver {
        void receive(class_2540 buf, PacketContext context);
    }
}
