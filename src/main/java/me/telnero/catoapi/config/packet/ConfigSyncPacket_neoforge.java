package me.telnero.catoapi.config.packet;

import me.telnero.catoapi.config.CatoConfig_neoforge;
import me.telnero.catoapi.network.PacketContext_neoforge;
import me.telnero.catoapi.spigot.network.annotation.CatoPacket;
import me.telnero.catoapi.spigot.network.annotation.PacketHandler;

/**
 * 服务器发送给客户端的同步配置：配置名及其同步字段的 JSON（与 Spigot 端相同的线格式）。
 *
 * <p>A server's synced config values: the config's name and a JSON object of its sync fields (the
 * same wire format as the Spigot side). The client applies them to its config of that name.
 */
@CatoPacket(id = "catoapi:config_sync")
public class ConfigSyncPacket_neoforge {
    public String configName;
    public String values;

    public ConfigSyncPacket_neoforge() {}

    public ConfigSyncPacket_neoforge(String configName, String values) {
        this.configName = configName;
        this.values = values;
    }

    @PacketHandler
    static void onReceive(ConfigSyncPacket_neoforge packet, PacketContext_neoforge context) {
        CatoConfig_neoforge config = CatoConfig_neoforge.SYNC_CONFIGS.get(packet.configName);
        if (context.isClient() && config != null) config.applyServerSync(packet.values);
    }
}
