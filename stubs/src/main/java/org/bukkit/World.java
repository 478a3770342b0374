// Stand-in for the Bukkit 1.12 API (stubs/): a world of blocks (air unless set) and entities; prints its sounds and effects.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class World {
    private final String name;
    private final Map<String, Material> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Material getType(int x, int y, int z) {
        // Every block not set is air, while a Bukkit world has generated terrain.
        return blocks.getOrDefault(x + "," + y + "," + z, Material.AIR);
    }

    public void setType(int x, int y, int z, Material type) {
        blocks.put(x + "," + y + "," + z, type);
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public List<Player> getPlayers() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof Player) {
                players.add((Player) entity);
            }
        }
        return players;
    }

    /**
     * This and both playEffect methods only print to the console, while Bukkit plays them to
     * nearby players.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("[" + name + "] sound " + sound + " at " + location);
    }

    public void playEffect(Location location, Effect effect, int data) {
        System.out.println("[" + name + "] effect " + effect + " at " + location);
    }

    public <T> void playEffect(Location location, Effect effect, T data) {
        System.out.println("[" + name + "] effect " + effect + " " + data + " at " + location);
    }
}
