// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): a block exploded.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class BlockExplodeEvent extends Event implements Cancellable {
    private final Block block;

    public BlockExplodeEvent(Block block) {
        this.block = block;
    }

    public Block getBlock() { return block; }
}
