// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): an entity in a world.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class Entity implements CommandSender {
    private final String name;
    private final Location location;
    private boolean op;
    private final Set<String> permissions = new HashSet<>();
    private final List<String> messages = new ArrayList<>();

    /** Creates the entity in the location's world. */
    public Entity(String name, Location location) {
        this.name = name;
        this.location = location;
        location.getWorld().getEntities().add(this);
    }

    @Override
    public String getName() { return name; }

    public Location getLocation() { return location; }

    public World getWorld() { return location.getWorld(); }

    @Override
    public boolean isOp() { return op; }

    public void setOp(boolean op) { this.op = op; }

    /** Operators hold every permission not granted otherwise, as with Bukkit's default. */
    @Override
    public boolean hasPermission(String name) { return op || permissions.contains(name); }

    public void addAttachment(Plugin plugin, String name, boolean value) {
        if (value) permissions.add(name); else permissions.remove(name);
    }

    /** Shows the message to this entity, and keeps it in {@link #getMessages()}. */
    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to " + name + "] " + message);
    }

    public List<String> getMessages() { return messages; }
}
