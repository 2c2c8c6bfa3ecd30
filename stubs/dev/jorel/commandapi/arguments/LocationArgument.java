// Stand-in for CommandAPI (dev.jorel; its run time hooks a real Spigot/Paper server): x y z coordinates, "~" relative to the sender.
package dev.jorel.commandapi.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;

public class LocationArgument extends Argument<Location> {
    public LocationArgument(String nodeName) {
        super(nodeName);
    }

    @Override
    public Location parse(StringReader reader, CommandSender sender) throws CommandSyntaxException {
        Location origin = sender instanceof Entity entity ? entity.getLocation()
                : new Location(Bukkit.getWorlds().get(0), 0, 0, 0);
        double x = readCoordinate(reader, origin.getX());
        double y = readCoordinate(reader, origin.getY());
        double z = readCoordinate(reader, origin.getZ());
        return new Location(origin.getWorld(), x, y, z);
    }

    private static double readCoordinate(StringReader reader, double origin) throws CommandSyntaxException {
        reader.skipWhitespace();
        if (!reader.canRead()) throw reader.error("Incomplete (expected 3 coordinates)");
        // Only "~" and plain numbers are read here; the game's "^" local coordinates fail as a
        // number.
        if (reader.peek() != '~') return reader.readDouble();
        reader.skip();
        return reader.canRead() && reader.peek() != ' ' ? origin + reader.readDouble() : origin;
    }
}
