package me.telnero.catoapi.utils;

import net.minecraft.resources.ResourceLocation;

/**
 * 命名空间 ID（namespace:path），无命名空间时为 minecraft。
 *
 * <p>A namespaced id; a bare path falls in the {@code minecraft} namespace.
 */
public final class CatoResourceLocation_neoforge {
    private final ResourceLocation id;

    private CatoResourceLocation_neoforge(ResourceLocation id) {
        this.id = id;
    }

    public static CatoResourceLocation_neoforge parse(String id) {
        return new CatoResourceLocation_neoforge(ResourceLocation.parse(id));
    }

    /** 游戏的 ID / The game's id */
    public ResourceLocation getId() {
        return id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
