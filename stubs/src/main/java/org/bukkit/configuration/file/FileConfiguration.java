// Stand-in for the server API's configuration, over YAML maps.
package org.bukkit.configuration.file;

import java.util.Map;

public record FileConfiguration(Object root) {

    public String getString(String path, String def) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value == null ? def : value.toString();
    }
}
