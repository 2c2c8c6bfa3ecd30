package me.telnero.catoapi.utils;

import net.minecraft.class_2960;

/**
 * 命名空间 ID（namespace:path），无命名空间时为 minecraft。
 *
 * <p>A namespaced id; a bare path falls in the {@code minecraft} namespace.
 */
public final class CatoResourceLocation {
    private final class_2960 id;

    private CatoResourceLocation(class_2960 id) {
        this.id = id;
    }

    public static CatoResourceLocation parse(String id) {
        return new CatoResourceLocation(class_2960.method_60654(id));
    }

    /** 游戏的 ID / The game's id */
    public class_2960 getId() {
        return id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
