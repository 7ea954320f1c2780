/*
 * Turns chat messages that start with # into staff chat. For permitted senders the public message
 * is cancelled and relayed to every online player holding staffchatplugin.use.
 */
package me.evratra.staffchatplugin.events;

import me.evratra.staffchatplugin.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener {

    public Main main;

    public Chat(Main main) {
        this.main = main;
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {

        Player player = event.getPlayer();
        String noPermission = ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("settings.messages.insufficient-permission"));

        // For a sender without permission the event stays uncancelled, so the # message still
        // reaches public chat after the notice.
        if (event.getMessage().startsWith("#")) {
            if (player.hasPermission("staffchatplugin.use")) {
                event.setCancelled(true);
                for (Player p : player.getServer().getOnlinePlayers()) {
                    if (p.hasPermission("staffchatplugin.use")) {
                        // The # and surrounding spaces are stripped, e.g. "#  hi " becomes "hi";
                        // unlike /sc, no prefix is added.
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("settings.messages.format")
                                .replace("{NAME}", player.getName())
                                .replace("{MESSAGE}", event.getMessage().substring(1).trim())
                        ));
                    }
                }
            } else player.sendMessage(noPermission);
        }
    }
}
