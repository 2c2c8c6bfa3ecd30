// Stand-in for CommandAPI (dev.jorel; its run time hooks a real Spigot/Paper server): an item id, as one item.
package dev.jorel.commandapi.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class ItemStackArgument extends Argument<ItemStack> {
    public ItemStackArgument(String nodeName) {
        super(nodeName);
    }

    @Override
    public ItemStack parse(StringReader reader, CommandSender sender) throws CommandSyntaxException {
        int start = reader.getCursor();
        // Bare ids only; CommandAPI also parses item components.
        String id = readToken(reader);
        Material material = Material.matchMaterial(id);
        if (material == null) {
            reader.setCursor(start);
            throw reader.error("Unknown item '" + id + "'");
        }
        return new ItemStack(material, 1);
    }
}
