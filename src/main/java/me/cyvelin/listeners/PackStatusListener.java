/*
 * Reacts to the status each client reports for a resource pack. A decline kicks the player only
 * when settings.force-pack is true. A failed download clears the player's remembered pack and
 * schedules one retry one second later. A successful load resets the retry flag.
 */
package me.cyvelin.listeners;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import me.cyvelin.PackManager;
import me.cyvelin.CyveLin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerResourcePackStatusEvent;

public class PackStatusListener implements Listener {

    private final PackManager packManager;

    /**
     * Players with a retry already scheduled; an entry is removed on success or on a second
     * failure.
     */
    private final Set<UUID> retried = new HashSet<>();

    public PackStatusListener(PackManager packManager) {
        this.packManager = packManager;
    }

    @EventHandler
    public void onPackStatus(PlayerResourcePackStatusEvent event) {

        Player player = event.getPlayer();
        PlayerResourcePackStatusEvent.Status status = event.getStatus();

        Bukkit.getLogger().info(
                "[CyveLin] " + player.getName() + " -> " + status
        );

        switch (status) {

            case DECLINED:

                // Read on every event, so /cyvelin reload changes this behaviour without a
                // restart.
                if (CyveLin.getInstance()
                        .getConfig()
                        .getBoolean("settings.force-pack", false)) {

                    // With force-pack false, which is the default, a declining player stays
                    // connected.
                    player.kickPlayer(
                            "§cНеобходимо принять ресурспак для игры на сервере."
                    );
                }

                break;

            // The cache entry is removed first because applyPack otherwise sees the same key and
            // skips the resend. On the first failure add returns true and a retry is scheduled. On
            // the next failure add returns false, so the flag is cleared and no retry follows.
            case FAILED_DOWNLOAD:

                // 🔥 Удаляем из кеша
                packManager.removePlayer(player.getUniqueId());

                // A failed retry is not retried again.
                if (!retried.add(player.getUniqueId())) {
                    retried.remove(player.getUniqueId());
                    break;
                }

                // 🔥 Повторная попытка через 1 секунду
                Bukkit.getScheduler().runTaskLater(
                        CyveLin.getInstance(),
                        () -> {
                            // Runs 20 ticks later. The player may have left by then, and the pack
                            // is chosen for the world the player is in at that moment.
                            if (player.isOnline()) {
                                packManager.applyPack(
                                        player,
                                        player.getWorld()
                                );
                            }
                        },
                        20L
                );
                break;

            case SUCCESSFULLY_LOADED:
                // Clearing the flag lets a later failure get one retry again.
                retried.remove(player.getUniqueId());
                break;

            default:
                break;
        }
    }
}
