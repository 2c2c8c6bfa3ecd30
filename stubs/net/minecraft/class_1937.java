// Stand-in for Minecraft 1.21.6 (intermediary names; needs the game): World (Level).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_1937 {
    private final class_5321<class_1937> registryKey;
    private final MinecraftServer server;
    final List<class_1297> entities = new ArrayList<>();

    public class_1937(class_5321<class_1937> registryKey, MinecraftServer server) {
        this.registryKey = registryKey;
        this.server = server;
    }

    /** getServer() */
    public MinecraftServer method_8503() { return server; }

    /** getOtherEntities(except, box): the entities inside the box */
    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        List<class_1297> inside = new ArrayList<>();
        for (class_1297 entity : entities) {
            class_243 pos = entity.method_19538();
            // Tests only each entity's position, bounds inclusive, where the game intersects the
            // entity's bounding box with the box.
            if (entity != except && pos.field_1352 >= box.field_1323 && pos.field_1352 <= box.field_1320
                    && pos.field_1351 >= box.field_1322 && pos.field_1351 <= box.field_1325
                    && pos.field_1350 >= box.field_1321 && pos.field_1350 <= box.field_1324) inside.add(entity);
        }
        return inside;
    }

    /** getRegistryKey() */
    public class_5321<class_1937> method_27983() { return registryKey; }
}
