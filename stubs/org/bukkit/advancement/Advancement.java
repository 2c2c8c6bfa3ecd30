// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): an advancement.
package org.bukkit.advancement;

public class Advancement {
}
