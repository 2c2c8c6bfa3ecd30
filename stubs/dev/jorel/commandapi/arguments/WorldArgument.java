// Stand-in for CommandAPI (dev.jorel; its run time hooks a real Spigot/Paper server): a world by name.
package dev.jorel.commandapi.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class WorldArgument extends Argument<World> {
    public WorldArgument(String nodeName) {
        super(nodeName);
    }

    @Override
    public World parse(StringReader reader, CommandSender sender) throws CommandSyntaxException {
        int start = reader.getCursor();
        String name = readToken(reader);
        World world = Bukkit.getWorld(name);
        if (world == null) {
            reader.setCursor(start);
            throw reader.error("Unknown dimension '" + name + "'");
        }
        return world;
    }
}
