// Stand-in for the Bukkit 1.12 API (stubs/).
package org.bukkit.plugin;

public interface Plugin {
    boolean isEnabled();
}
