/*
 * Executes the scp command. A first argument of reload re-reads config.yml after a permission
 * check, and about prints plugin info with the current version. Anything else returns false, so
 * Bukkit reports usage.
 */
package me.evratra.staffchatplugin.commands;

import me.evratra.staffchatplugin.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Commands implements CommandExecutor {

    public Main main;

    public Commands(Main main) {
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Built on every call from the config as loaded at that moment, even for about, which
        // never uses it.
        String noPermission = ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("settings.messages.insufficient-permission"));

        // The first argument is matched ignoring case and extra arguments are ignored, e.g. /scp
        // RELOAD x still reloads.
        if (label.equalsIgnoreCase("scp") && args.length > 0 && args[0].equalsIgnoreCase("reload")) {
            if (!sender.hasPermission("staffchatplugin.reload")) {
                sender.sendMessage(noPermission);
                return true;
            }
            this.reload(sender);
            return true;
        } else if (label.equalsIgnoreCase("scp") && args.length > 0 && args[0].equalsIgnoreCase("about")) {
            this.about(sender);
            return true;
        }
        return false;
    }

    private void reload(CommandSender sender) {
        main.reloadConfig();
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("settings.messages.reload")));
    }

    /**
     * String.replace swaps every occurrence, so both %version% tokens get the version; the \n
     * splits the text into two chat lines.
     */
    private void about(CommandSender sender) {
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.join("",
                "&cStaffChatPlugin %version% &8> &7SCP is a simple staff communication plugin, being lightweight, customisable and easy to use, it is a great fit for any server! ",
                "Visit the spigot page at &ehttps://www.spigotmc.org/resources/staffchatplugin.84259/ \n&cStaffChatPlugin %version% &8> &7Plugin developed by examplecoder"
        ).replace("%version%", main.getDescription().getVersion())));
    }
}
