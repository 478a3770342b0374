// Stand-in for the Bukkit 1.12 API (stubs/): the block types the plugin reads and shows, and stone to stand on.
package org.bukkit;

public enum Material {
    AIR, STONE, WATER, STATIONARY_WATER, LAVA, STATIONARY_LAVA, REDSTONE_BLOCK, EMERALD_BLOCK, LAPIS_BLOCK, IRON_BLOCK
}
