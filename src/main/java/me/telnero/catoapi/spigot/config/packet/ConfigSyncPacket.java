package me.telnero.catoapi.spigot.config.packet;

import me.telnero.catoapi.spigot.network.annotation.CatoPacket;

/**
 * 服务器发送给客户端的同步配置：配置名及其同步字段的 JSON。
 *
 * <p>A server's synced config values for the client: the config's name and a JSON object of its sync fields.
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
}
