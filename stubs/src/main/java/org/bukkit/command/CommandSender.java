// Bukkit API stand-in.
package org.bukkit.command;

import org.bukkit.Server;

/**
 * Unlike Bukkit's, extends no Permissible interface.
 */
public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String name);

    String getName();

    Server getServer();
}
