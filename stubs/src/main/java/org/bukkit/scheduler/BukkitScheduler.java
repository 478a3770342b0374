// Stand-in for the Bukkit 1.12 API (stubs/): runs delayed and repeating tasks as ticks go by.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long now;
    private int lastId;

    public static class Task {
        private final Runnable runnable;
        private final long period;
        private long next;
        private boolean cancelled;

        Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }

        public void cancel() {
            cancelled = true;
        }
    }

    // period 0 runs the task once
    public Task schedule(Runnable runnable, long delay, long period) {
        // Bukkit's runTaskTimer turns a period of 0 into 1, so such a timer repeats every tick
        // there but runs once here.
        Task task = new Task(runnable, now + Math.max(delay, 1), period);
        tasks.add(task);
        return task;
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable runnable, long delay) {
        schedule(runnable, delay, 0);
        return ++lastId;
    }

    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            now++;
            for (Task task : new ArrayList<>(tasks)) {
                if (!task.cancelled && task.next <= now) {
                    task.runnable.run();
                    task.next += task.period;
                    task.cancelled |= task.period <= 0;
                }
            }
            tasks.removeIf(task -> task.cancelled);
        }
    }
}
