// Bukkit API stand-in.
package org.bukkit.plugin;

import java.io.InputStream;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Bukkit's PluginDescriptionFile does not extend FileConfiguration.
 */
public class PluginDescriptionFile extends FileConfiguration {

    public PluginDescriptionFile(InputStream stream) {
        super(stream);
    }

    public String getVersion() {
        return this.getString("version");
    }
}
