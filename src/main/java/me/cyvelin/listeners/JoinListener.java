/*
 * As a Bukkit listener, it forwards each player join to the shared PackManager with the player's
 * current world, so what a join sends is decided in applyPack.
 */
package me.cyvelin.listeners;

import me.cyvelin.PackManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Sends the pack for the world the player joins in.
 */
public class JoinListener implements Listener {

    private final PackManager packManager;

    public JoinListener(PackManager packManager) {
        this.packManager = packManager;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        packManager.applyPack(event.getPlayer(), event.getPlayer().getWorld());
    }
}
