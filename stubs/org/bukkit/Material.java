// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): item and block types (a few of them).
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, STONE, DIRT, OAK_LOG, IRON_INGOT, GOLD_INGOT, DIAMOND, EMERALD, DIAMOND_SWORD, BREAD, FARMLAND, STONE_PRESSURE_PLATE, TNT;

    /** Looks a type up by its id, with or without the {@code minecraft:} namespace. */
    public static Material matchMaterial(String name) {
        // Bukkit maps spaces to underscores; not here.
        String id = name.toLowerCase(Locale.ROOT);
        if (id.startsWith("minecraft:")) id = id.substring("minecraft:".length());
        for (Material material : values()) {
            if (material.name().toLowerCase(Locale.ROOT).equals(id)) return material;
        }
        return null;
    }
}
