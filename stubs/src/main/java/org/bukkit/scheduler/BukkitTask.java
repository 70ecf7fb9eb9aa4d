// Stand-in for the Spigot 1.8.8 API: a task of the scheduler, due at a tick and repeated after its period, if it has one.
package org.bukkit.scheduler;

public class BukkitTask {
    private final int taskId;
    final Runnable runnable;
    final long period;
    long nextRun;

    BukkitTask(int taskId, Runnable runnable, long nextRun, long period) {
        this.taskId = taskId;
        this.runnable = runnable;
        this.nextRun = nextRun;
        this.period = period;
    }

    public int getTaskId() {
        return taskId;
    }
}
