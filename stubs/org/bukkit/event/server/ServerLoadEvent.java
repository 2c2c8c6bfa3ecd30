// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): the server finished loading its plugins.
package org.bukkit.event.server;

import org.bukkit.event.Event;

public class ServerLoadEvent extends Event {
}
