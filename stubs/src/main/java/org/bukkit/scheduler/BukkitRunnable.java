// Stand-in for the Bukkit 1.12 API (stubs/): a task that can schedule and cancel itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitScheduler.Task task;

    public void runTaskTimer(Plugin plugin, long delay, long period) {
        task = Bukkit.getServer().getScheduler().schedule(this, delay, period);
    }

    public void cancel() {
        task.cancel();
    }
}
