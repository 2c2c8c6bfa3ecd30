// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): a loaded plugin.
package org.bukkit.plugin;

/**
 * Only the three lifecycle calls here; Bukkit's Plugin declares many more methods.
 */
public interface Plugin {
    void onLoad();

    void onEnable();

    void onDisable();
}
