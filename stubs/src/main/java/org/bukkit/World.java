// Stand-in.
package org.bukkit;

/**
 * A world, known by its name.
 */
public record World(String name) {

    public String getName() {
        return name;
    }
}
