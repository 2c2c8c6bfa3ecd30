// Stand-in for NeoForge / FML (needs the game; the event bus itself is the real net.neoforged:bus): where a received payload came from.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    PacketFlow flow();

    Player player();

    /** Runs the work on the game thread (here, the one thread). */
    default CompletableFuture<Void> enqueueWork(Runnable task) {
        // A throwing task throws here; NeoForge fails the future instead.
        task.run();
        return CompletableFuture.completedFuture(null);
    }
}
