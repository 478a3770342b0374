package ttdj.thespyguy16.utils;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Player;

public enum ParticleEffect {
    SMOKE_NORMAL, SMOKE_LARGE, CLOUD, HEART, SLIME, LAVA, NOTE, REDSTONE;

    //Show the particle to the players in the world within range of the center
    public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, World world, Location center, double range){
        for (Player player : world.getPlayers()) {
            if (player.getLocation().distance(center) <= range) {
                player.spawnParticle(Particle.valueOf(name()), center, amount, offsetX, offsetY, offsetZ, speed);
            }
        }
    }
}
