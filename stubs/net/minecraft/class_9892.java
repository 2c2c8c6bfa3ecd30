// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): ServerExplosion (ExplosionImpl), an explosion on the server.
package net.minecraft;

public class class_9892 {
}
