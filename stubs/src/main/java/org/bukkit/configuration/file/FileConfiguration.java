// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> values;

    /**
     * Bukkit's FileConfiguration is abstract and has no stream constructor.
     */
    public FileConfiguration(InputStream stream) {
        this.values = new Yaml().load(stream);
    }

    public String getString(String path) {
        Object value = this.values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null ? null : value.toString();
    }
}
