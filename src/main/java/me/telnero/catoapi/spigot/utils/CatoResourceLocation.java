package me.telnero.catoapi.spigot.utils;

/**
 * 命名空间 ID（namespace:path），无命名空间时为 minecraft。
 *
 * <p>A namespaced id; a bare path falls in the {@code minecraft} namespace.
 */
public final class CatoResourceLocation {

    private final String namespace;
    private final String path;

    public CatoResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static CatoResourceLocation parse(String id) {
        int colon = id.indexOf(':');
        if (colon < 0) return new CatoResourceLocation("minecraft", id);
        return new CatoResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() { return namespace + ":" + path; }
}
