// Stand-in.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

/**
 * A plugin, with its data folder's config.yml and the commands of its plugin.yml.
 */
public abstract class JavaPlugin {

    private final Map<String, Command> commands = new HashMap<>();
    private Server server;
    private Path file;
    private ConfigurationSection config;

    // Called by the server before onEnable.
    public final void load(Server server, Path dataFolder, Map<String, Object> description) {
        this.server = server;
        file = dataFolder.resolve("config.yml");
        if (description.get("commands") instanceof Map<?, ?> declared) {
            declared.keySet().forEach(command -> commands.put(command.toString(), new Command()));
        }
    }

    public abstract void onEnable();

    public abstract void onDisable();

    public Server getServer() {
        return server;
    }

    /**
     * Bukkit gives each plugin its own logger that prefixes its name.
     */
    public Logger getLogger() {
        return Bukkit.getLogger();
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public ConfigurationSection getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /**
     * A missing config.yml throws UncheckedIOException here, with no defaults; Bukkit loads an
     * empty config with the jar's config.yml as defaults.
     */
    public void reloadConfig() {
        try {
            config = new ConfigurationSection(new Yaml().load(Files.readString(file)));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public void saveDefaultConfig() {
        try {
            if (Files.notExists(file)) {
                Files.createDirectories(file.getParent());
                Files.copy(getClass().getResourceAsStream("/config.yml"), file);
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
