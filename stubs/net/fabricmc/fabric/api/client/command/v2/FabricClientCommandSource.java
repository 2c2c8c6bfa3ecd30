// Stand-in for Fabric API (needs the game and Fabric Loader): the source of a client-side command.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.class_2172;
import net.minecraft.class_310;
import net.minecraft.class_746;

public interface FabricClientCommandSource extends class_2172 {
    class_310 getClient();

    default class_746 getPlayer() {
        return getClient().field_1724;
    }
}
