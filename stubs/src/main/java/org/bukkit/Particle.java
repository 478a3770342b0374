// Stand-in for the Bukkit 1.12 API (stubs/): the particles ParticleEffect shows.
package org.bukkit;

public enum Particle {
    SMOKE_NORMAL, SMOKE_LARGE, CLOUD, HEART, SLIME, LAVA, NOTE, REDSTONE
}
