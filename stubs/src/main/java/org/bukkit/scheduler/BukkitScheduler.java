// Stand-in.
package org.bukkit.scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The server's main thread, where console lines and tasks run; a tick is 50 ms.
 */
public class BukkitScheduler {

    private final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        // Returns no task, unlike Bukkit's runTaskLater.
        thread.schedule(task, delay * 50, TimeUnit.MILLISECONDS);
    }

    // Runs the tasks still waiting, then ends.
    public void shutdown() throws InterruptedException {
        thread.shutdown();
        thread.awaitTermination(1, TimeUnit.DAYS);
    }
}
