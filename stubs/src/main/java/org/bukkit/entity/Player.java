// Stand-in for the Bukkit 1.12 API (stubs/): a player as a plain object that prints each thing done to it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Player implements CommandSender, Damageable {
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean op, sprinting, sneaking, allowFlight, flying;
    private int foodLevel = 20;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
        location.getWorld().getEntities().add(this);
    }

    public void show(String what) {
        System.out.println("[" + name + "] " + what);
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        show("message: " + message);
    }

    public boolean hasPermission(String permission) {
        // Op status is ignored here, unlike Bukkit, where an op has every permission not set
        // otherwise.
        return permissions.contains(permission);
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void teleport(Location to) {
        location.getWorld().getEntities().remove(this);
        to.getWorld().getEntities().add(this);
        location = to;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
        show("food " + foodLevel);
    }

    public void setExp(float exp) {
        // Only prints: the value is not stored, while Bukkit sets the progress toward the next
        // level.
        show("exp " + exp);
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    // A player who may not fly stops flying
    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
        flying &= allowFlight;
        show("allow-flight " + allowFlight);
    }

    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean flying) {
        // Bukkit throws IllegalArgumentException when flying is turned on while getAllowFlight is
        // false, and this stub accepts it.
        this.flying = flying;
        show("flying " + flying);
    }

    /**
     * This and damage only print, so the player neither moves nor loses health, unlike in Bukkit.
     */
    public void setVelocity(Vector velocity) {
        show("velocity " + velocity);
    }

    public void damage(double amount) {
        show("damage " + amount);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        show("sound " + sound);
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        show("particle " + particle + " x" + count + " at " + location);
    }

    // The other entities of this world within x, y and z of the player
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (Entity entity : location.getWorld().getEntities()) {
            Location at = entity.getLocation();
            if (entity != this && Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y && Math.abs(at.getZ() - location.getZ()) <= z) {
                nearby.add(entity);
            }
        }
        return nearby;
    }
}
