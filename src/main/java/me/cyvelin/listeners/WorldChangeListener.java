/*
 * After each world change, asks PackManager to send the new world's pack; PackManager skips it
 * when the key matches the last pack sent, as between two global worlds.
 */
package me.cyvelin.listeners;

import me.cyvelin.PackManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class WorldChangeListener implements Listener {

    private final PackManager packManager;

    public WorldChangeListener(PackManager packManager) {
        this.packManager = packManager;
    }

    @EventHandler
    public void onWorldChange(PlayerChangedWorldEvent event) {
        packManager.applyPack(event.getPlayer(), event.getPlayer().getWorld());
    }
}
