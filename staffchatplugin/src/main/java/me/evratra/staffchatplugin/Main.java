/*
 * Bootstraps the plugin: on enable it binds the scp command to a Commands executor, registers the
 * Chat listener and writes the default config. It also answers sc and screload itself, using the
 * same config keys and permission nodes as the other two classes.
 */
package me.evratra.staffchatplugin;

import me.evratra.staffchatplugin.commands.Commands;
import me.evratra.staffchatplugin.events.Chat;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        // Handlers read the config only when a command or event arrives, so saving the default
        // config after registering still comes before any lookup.
        this.registerCommands();
        this.registerEvents();
        // Writes the bundled config.yml only when no file exists yet, so edits made on the server
        // are kept.
        this.saveDefaultConfig();
    }

    @Override
    public void onDisable() {

    }

    public void registerCommands() {
        this.getCommand("scp").setExecutor(new Commands(this));
    }

    public void registerEvents() {
        this.getServer().getPluginManager().registerEvents(new Chat(this), this);
    }

    public String getVersion() {
        return this.getDescription().getVersion();
    }

    /**
     * Bukkit falls back to this for this plugin's commands that have no executor set; labels other
     * than sc and screload return false.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (label.equalsIgnoreCase("sc")) {
            if (sender.hasPermission("staffchatplugin.use")) {
                // Joining with no separator gives an empty string when there are no arguments or
                // all are empty, so /sc alone gets the usage message.
                if (!String.join("", args).isEmpty()) {
                    for (Player player : sender.getServer().getOnlinePlayers()) {
                        if (player.hasPermission("staffchatplugin.use")) {
                            String message = String.join(" ", args);
                            // Placeholders are filled before colour translation, so &-codes typed
                            // by the sender are coloured too; the prefix is put in front of the
                            // format.
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("settings.messages.prefix") + getConfig().getString("settings.messages.format").replace("{NAME}", sender.getName()).replace("{MESSAGE}", message)));

                        }
                    }
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("settings.messages.incorrect-usage")));
                }
                return true;
            } else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("settings.messages.insufficient-permission")));
            }
        } else if (label.equalsIgnoreCase("screload")) {
            if (sender.hasPermission("staffchatplugin.reload")) {
                reloadConfig();
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("settings.messages.reload")));
            } else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("settings.messages.insufficient-permission")));
            }
            return true;
        }
        return false;
    }

}
