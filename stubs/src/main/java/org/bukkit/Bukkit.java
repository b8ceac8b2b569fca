// Stand-in.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.scheduler.BukkitScheduler;

/**
 * The server's log and its main-thread scheduler.
 */
public final class Bukkit {

    private static final BukkitScheduler scheduler = new BukkitScheduler();

    /**
     * Returns Java's global logger, not the server's logger as Bukkit does.
     */
    public static Logger getLogger() {
        return Logger.getGlobal();
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }
}
