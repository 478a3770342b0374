// Stand-in for the Bukkit 1.12 API (stubs/).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public interface Entity {
    Location getLocation();

    void setVelocity(Vector velocity);
}
