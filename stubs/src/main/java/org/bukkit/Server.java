// Stand-in for the game server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerResourcePackStatusEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Runs the plugin that plugin.yml names and the console's lines as the README says.
 */
public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private final JavaPlugin plugin;

    /**
     * Bukkit's Server is an interface; this class instead loads and enables the single plugin that
     * plugin.yml names.
     */
    public Server(Path plugins) throws ReflectiveOperationException {
        Map<String, Object> description =
                new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main"))
                .getConstructor().newInstance();
        plugin.load(this, plugins.resolve((String) description.get("name")), description);
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(Path.of("plugins"));
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line ->
                Bukkit.getScheduler().runTaskLater(server.plugin, () -> server.run(line), 0));
        Bukkit.getScheduler().shutdown();
        server.plugin.onDisable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Only an exact, case-sensitive name matches here; Bukkit's getPlayer also accepts a name
     * prefix, ignoring case.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    public void run(String line) {
        String[] words = line.trim().split(" +");
        Player player = words.length > 1 ? players.get(words[1]) : null;
        switch (words[0]) {
            case "join" -> {
                players.put(words[1], player = new Player(this, words[1], new World(words[2])));
                pluginManager.callEvent(new PlayerJoinEvent(player));
            }
            case "world" -> {
                player.setWorld(new World(words[2]));
                pluginManager.callEvent(new PlayerChangedWorldEvent(player));
            }
            case "status" -> pluginManager.callEvent(new PlayerResourcePackStatusEvent(player,
                    PlayerResourcePackStatusEvent.Status.valueOf(words[2])));
            case "quit" -> quit(player);
            default -> plugin.getCommand(words[0]).execute(System.out::println, words[0],
                    Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player.getName(), player);
    }
}
