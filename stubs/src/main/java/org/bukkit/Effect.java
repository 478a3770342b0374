// Stand-in for the Bukkit 1.12 API (stubs/): the world effects the plugin plays.
package org.bukkit;

public enum Effect {
    BLAZE_SHOOT, BOW_FIRE, ENDER_SIGNAL, EXTINGUISH, GHAST_SHOOT, MOBSPAWNER_FLAMES, POTION_BREAK, STEP_SOUND, ZOMBIE_CHEW_IRON_DOOR
}
