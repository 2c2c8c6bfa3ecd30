// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): a scheduled task.
package org.bukkit.scheduler;

/**
 * A plain class with no cancel or id here; in Bukkit, BukkitTask is an interface.
 */
public class BukkitTask {
    final Runnable task;
    final long period;
    long nextRun;

    BukkitTask(Runnable task, long nextRun, long period) {
        this.task = task;
        this.nextRun = nextRun;
        this.period = period;
    }
}
