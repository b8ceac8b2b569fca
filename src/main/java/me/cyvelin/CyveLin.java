/*
 * Bukkit plugin entry point that builds one PackManager and shares it with four registered
 * listeners, so join, world change, pack status and quit events all use the same per-player pack
 * memory. It also registers a /cyvelin reload command and keeps a static instance that listeners
 * use to reach the config and scheduler.
 */
package me.cyvelin;

import me.cyvelin.listeners.JoinListener;
import me.cyvelin.listeners.PackStatusListener;
import me.cyvelin.listeners.QuitListener;
import me.cyvelin.listeners.WorldChangeListener;

import org.bukkit.plugin.java.JavaPlugin;

public final class CyveLin extends JavaPlugin {

    private static CyveLin instance;
    private PackManager packManager;

    @Override
    public void onEnable() {

        // Set first, so listener callbacks that call getInstance find the plugin.
        instance = this;

        // Writes the bundled config only when none exists yet.
        saveDefaultConfig();

        packManager = new PackManager(this);

        // Listeners
        getServer().getPluginManager()
                .registerEvents(new JoinListener(packManager), this);

        getServer().getPluginManager()
                .registerEvents(new WorldChangeListener(packManager), this);

        getServer().getPluginManager()
                .registerEvents(new PackStatusListener(packManager), this);

        getServer().getPluginManager()
                .registerEvents(new QuitListener(packManager), this);

        // Command
        getCommand("cyvelin").setExecutor((sender, command, label, args) -> {

            if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {

                // The config is re-read before the cache is cleared, so the next applyPack call
                // for each player uses the new settings and resends even a pack it sent before.
                reloadConfig();
                packManager.reload();

                sender.sendMessage("§aCyveLin reloaded.");
                return true;
            }

            // Any other arguments, or none, show usage; returning true stops Bukkit printing its
            // own usage text.
            sender.sendMessage("§e/cyvelin reload");
            return true;
        });

        getLogger().info("CyveLin enabled.");
    }

    @Override
    public void onDisable() {
        getLogger().info("CyveLin disabled.");
    }

    public static CyveLin getInstance() {
        return instance;
    }

    public PackManager getPackManager() {
        return packManager;
    }
}
