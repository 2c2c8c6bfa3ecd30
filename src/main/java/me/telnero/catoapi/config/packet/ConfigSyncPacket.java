package me.telnero.catoapi.config.packet;

import me.telnero.catoapi.config.CatoConfig;
import me.telnero.catoapi.network.PacketContext;
import me.telnero.catoapi.spigot.network.annotation.CatoPacket;
import me.telnero.catoapi.spigot.network.annotation.PacketHandler;

/**
 * 服务器发送给客户端的同步配置：配置名及其同步字段的 JSON（与 Spigot 端相同的线格式）。
 *
 * <p>A server's synced config values: the config's name and a JSON object of its sync fields (the
 * same wire format as the Spigot side). The client applies them to its config of that name.
 */
@CatoPacket(id = "catoapi:config_sync")
public class ConfigSyncPacket {
    public String configName;
    public String values;

    public ConfigSyncPacket() {}

    public ConfigSyncPacket(String configName, String values) {
        this.configName = configName;
        this.values = values;
    }

    @PacketHandler
    static void onReceive(ConfigSyncPacket packet, PacketContext context) {
        CatoConfig config = CatoConfig.SYNC_CONFIGS.get(packet.configName);
        if (context.isClient() && config != null) config.applyServerSync(packet.values);
    }
}
