// Bukkit API stand-in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * Bukkit's Server declares far more methods.
 */
public interface Server {

    PluginManager getPluginManager();

    Collection<? extends Player> getOnlinePlayers();
}
