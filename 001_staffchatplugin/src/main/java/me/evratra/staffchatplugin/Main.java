package me.evratra.staffchatplugin;

import me.evratra.staffchatplugin.commands.Commands;
import me.evratra.staffchatplugin.events.Chat;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        this.registerCommands();
        this.registerEvents();
        // Writes the bundled config.yml only when none exists, so the settings.messages keys read
        // elsewhere are present on first start.
        this.saveDefaultConfig();
    }

    @Override
    public void onDisable() {

    }

    public void registerCommands() {
        // getCommand returns null unless "scp" is declared in plugin.yml.
        this.getCommand("scp").setExecutor(new Commands(this));
    }

    public void registerEvents() {
        this.getServer().getPluginManager().registerEvents(new Chat(this), this);
    }

    public String getVersion() {
        return this.getDescription().getVersion();
    }

}
