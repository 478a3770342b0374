// Stand-in for the Bukkit 1.12 API (stubs/).
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    private final String header;

    FileConfigurationOptions(String header) {
        this.header = header;
    }

    // The file's leading comment, without its # marks
    public String header() {
        return header;
    }
}
