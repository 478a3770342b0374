// Stand-in for the Bukkit 1.12 API (stubs/).
package org.bukkit.entity;

public interface Damageable extends Entity {
    void damage(double amount);
}
