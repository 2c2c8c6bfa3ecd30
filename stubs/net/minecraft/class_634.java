// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): ClientPlayNetworkHandler, the client's connection to a server.
package net.minecraft;

public class class_634 {
}
