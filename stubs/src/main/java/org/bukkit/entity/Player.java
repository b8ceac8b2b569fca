// Stand-in.
package org.bukkit.entity;

import java.util.HexFormat;
import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.World;

/**
 * A player, online while the server holds this object; it prints what it is sent.
 */
public class Player {

    private final Server server;
    private final String name;
    private World world;

    public Player(Server server, String name, World world) {
        this.server = server;
        this.name = name;
        this.world = world;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    public World getWorld() {
        return world;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    public boolean isOnline() {
        return server.getPlayer(name) == this;
    }

    public void setResourcePack(String url) {
        System.out.println(name + " <- " + url);
    }

    /**
     * Prints a hash of any length; Bukkit throws IllegalArgumentException unless it is 20 bytes.
     */
    public void setResourcePack(String url, byte[] hash) {
        setResourcePack(url + " " + HexFormat.of().formatHex(hash));
    }

    public void kickPlayer(String message) {
        System.out.println(name + " kicked: " + message);
        server.quit(this);
    }
}
