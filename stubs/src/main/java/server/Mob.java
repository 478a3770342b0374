// Stand-in for a Minecraft mob (stubs/): a plain object that prints what is done to it.
package server;

import org.bukkit.Location;
import org.bukkit.entity.Damageable;
import org.bukkit.util.Vector;

public class Mob implements Damageable {
    private final String name;
    private final Location location;

    public Mob(String name, Location location) {
        this.name = name;
        this.location = location;
        location.getWorld().getEntities().add(this);
    }

    public Location getLocation() {
        return location.clone();
    }

    public void setVelocity(Vector velocity) {
        System.out.println("[" + name + "] velocity " + velocity);
    }

    public void damage(double amount) {
        System.out.println("[" + name + "] damage " + amount);
    }
}
