// Stand-in.
package org.bukkit.command;

/**
 * Whoever typed a command.
 */
public interface CommandSender {

    void sendMessage(String message);
}
