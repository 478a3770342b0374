// Stand-in for the Bukkit 1.12 API (stubs/): a loaded settings file, read by dotted paths.
package org.bukkit.configuration.file;

import java.util.List;
import java.util.Map;

public abstract class FileConfiguration {
    private final Map<?, ?> root;
    private final FileConfigurationOptions options;

    protected FileConfiguration(Map<?, ?> root, String header) {
        this.root = root;
        this.options = new FileConfigurationOptions(header);
    }

    /**
     * Unlike Bukkit's, this stub keeps no default section, so a missing path gives null or 0 with
     * no fallback.
     */
    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    // A boolean or a number gives its text
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public List<?> getList(String path) {
        Object value = get(path);
        return value instanceof List ? (List<?>) value : null;
    }

    public FileConfigurationOptions options() {
        return options;
    }
}
