// Stand-in for the Bukkit 1.12 API (stubs/).
package org.bukkit;

public enum GameMode {
    /**
     * Bukkit also has ADVENTURE.
     */
    SURVIVAL, CREATIVE, SPECTATOR
}
