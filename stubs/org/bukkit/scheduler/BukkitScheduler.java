// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): runs plugin tasks on the server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(task, currentTick + Math.max(1, delay), period);
        tasks.add(scheduled);
        return scheduled;
    }

    /** Advances the server by one tick, running the tasks that are due. */
    public void tick() {
        currentTick++;
        for (BukkitTask scheduled : new ArrayList<>(tasks)) {
            if (scheduled.nextRun > currentTick) continue;
            scheduled.task.run();
            if (scheduled.period > 0) scheduled.nextRun = currentTick + scheduled.period; else tasks.remove(scheduled);
        }
    }
}
