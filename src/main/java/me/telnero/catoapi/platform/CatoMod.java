package me.telnero.catoapi.platform;

/**
 * 已加载的模组 / A loaded mod.
 *
 * @param modId   模组 ID / the mod's id
 * @param name    名称 / its name
 * @param version 版本 / its version
 */
public record CatoMod(String modId, String name, String version) {
}
