package me.telnero.catoapi.env;

/**
 * 运行环境：客户端或专用服务器，由平台入口设置。
 *
 * <p>Where the mod runs: a client or a dedicated server, as the platform's start set it.
 */
public final class CatoEnv {
    private static boolean client;

    private CatoEnv() {}

    public static void setClient(boolean isClient) {
        client = isClient;
    }

    public static boolean isClient() {
        return client;
    }
}
