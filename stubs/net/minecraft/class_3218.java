// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): ServerWorld, a world of the server; it joins the server's worlds.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public class_3218(MinecraftServer server, class_5321<class_1937> registryKey) {
        super(registryKey, server);
        server.method_3738().add(this);
    }
}
