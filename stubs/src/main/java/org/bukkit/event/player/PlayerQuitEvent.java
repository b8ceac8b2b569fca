// Stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * A player is leaving.
 */
public class PlayerQuitEvent extends PlayerEvent {

    public PlayerQuitEvent(Player player) {
        super(player);
    }
}
