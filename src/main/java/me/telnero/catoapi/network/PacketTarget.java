package me.telnero.catoapi.network;

/**
 * 数据包的接收方 / Who receives a packet.
 */
public enum PacketTarget {
    /** 客户端发往服务端 / Client to server */
    SERVER,
    /** 服务端发往客户端 / Server to client */
    CLIENT,
    /** 双向 / Both ways */
    BIDIRECTIONAL
}
