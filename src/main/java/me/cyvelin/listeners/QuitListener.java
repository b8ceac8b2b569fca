/*
 * Removes a leaving player's remembered pack, so after rejoining the pack is sent again instead of
 * being skipped.
 */
package me.cyvelin.listeners;

import me.cyvelin.PackManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener {

    private final PackManager packManager;

    public QuitListener(PackManager packManager) {
        this.packManager = packManager;
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        packManager.removePlayer(event.getPlayer().getUniqueId());
    }
}
