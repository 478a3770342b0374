// Stand-in for the Bukkit 1.12 API (stubs/): a YAML settings file, parsed by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private YamlConfiguration(Map<?, ?> root, String header) {
        super(root, header);
    }

    // A missing file loads as an empty configuration
    public static YamlConfiguration loadConfiguration(File file) {
        if (!file.exists()) {
            return new YamlConfiguration(Collections.emptyMap(), "");
        }
        // Malformed YAML, a top level that is no map, or a read failure throws here, while Bukkit
        // logs these and returns an empty configuration.
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            StringBuilder header = new StringBuilder();
            for (String line : text.split("\r?\n")) {
                if (!line.startsWith("#")) {
                    break;
                }
                header.append(line.replaceFirst("^# ?", "")).append('\n');
            }
            Map<?, ?> root = new Yaml().load(text);
            return new YamlConfiguration(root == null ? Collections.emptyMap() : root, header.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
