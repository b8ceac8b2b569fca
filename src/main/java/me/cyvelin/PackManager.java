/*
 * Chooses the resource pack for a player's world from the config, sends it, and remembers which
 * pack each player was sent so it is not resent. A world in global-worlds gets global-pack; any
 * other world needs its own worlds.<name> section or gets nothing. reload and removePlayer clear
 * that memory, so the next applyPack call sends again.
 */
package me.cyvelin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class PackManager {

    private final CyveLin plugin;

    // 🔥 Хранит текущий пак игрока
    private final Map<UUID, String> currentPack = new HashMap<>();

    public PackManager(CyveLin plugin) {
        this.plugin = plugin;
    }

    public void reload() {
        currentPack.clear();
    }

    public void removePlayer(UUID uuid) {
        currentPack.remove(uuid);
    }

    public void applyPack(Player player, World world) {

        String worldName = world.getName();

        String packKey;
        String url;
        String hash;

        List<String> globalWorlds =
                plugin.getConfig().getStringList("global-worlds");

        // 🌍 Если глобальный пак
        if (globalWorlds.contains(worldName)) {

            ConfigurationSection global =
                    plugin.getConfig().getConfigurationSection("global-pack");

            if (global == null) return;

            // Every global world shares this one key, so moving between two global worlds does not
            // resend the pack.
            packKey = "global-pack";

            url = global.getString("url", "");
            hash = global.getString("hash", "");
        } else {

            ConfigurationSection section =
                    plugin.getConfig().getConfigurationSection("worlds." + worldName);

            if (section == null) {
                plugin.getLogger().info(
                        "No resource pack configured for world: " + worldName
                );
                return;
            }

            packKey = "world:" + worldName;

            url = section.getString("url", "");
            hash = section.getString("hash", "");
        }

        // A missing or blank url sends nothing and leaves the player's remembered pack unchanged.
        if (url.isBlank()) return;

        // 🔥 Если игрок уже имеет этот пак — не отправляем повторно
        String previous = currentPack.get(player.getUniqueId());

        // previous is null for a player with no entry, so equals is false and the pack is sent.
        if (packKey.equals(previous)) {
            plugin.getLogger().info(
                    player.getName() + " already has pack " + packKey
            );
            return;
        }

        plugin.getLogger().info(
                "Applying pack " + packKey + " to " + player.getName()
        );

        try {

            if (hash != null && !hash.isBlank()) {
                // The configured hash is given as hex text and turned into raw bytes for the
                // client.
                player.setResourcePack(url, hexToBytes(hash));
            } else {
                player.setResourcePack(url);
            }

            // Recorded only after setResourcePack returns, so a send that throws leaves no entry
            // and a later call tries again.
            currentPack.put(player.getUniqueId(), packKey);

        } catch (Exception ex) {
            plugin.getLogger().severe(
                    "Failed to apply resource pack."
            );
            ex.printStackTrace();
        }
    }

    /**
     * Each pair of hex digits becomes one byte, high digit first: "1f" gives (1 << 4) + 15 = 31.
     * An odd length throws at charAt(i + 1), which the catch in applyPack logs.
     */
    private byte[] hexToBytes(String hex) {
        int len = hex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }
}
