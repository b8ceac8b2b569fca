// Stand-in.
package org.bukkit.event;

/**
 * Holds @EventHandler methods.
 */
public interface Listener {
}
