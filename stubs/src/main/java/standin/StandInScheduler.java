// Stand-in for the Minecraft server (Spigot 1.8) that runs LobbySystem: its tick clock and the tasks due on it
// (see README).
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

class StandInScheduler implements BukkitScheduler {

	private final List<Task> tasks = new ArrayList<Task>();
	private long tick;

	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable runnable, long delay) {
		return runTaskTimer(plugin, runnable, delay, 0);
	}

	/** Runs the task delay ticks from now, then every period ticks; a period of 0 runs it once. */
	@Override
	public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task(runnable, tick + delay, period);
		tasks.add(task);
		return task;
	}

	/** Moves the clock on, running each task as its tick comes; a task that throws is printed, the others go on. */
	void advance(long ticks) {
		for (long i = 0; i < ticks; i++) {
			tick++;
			for (Task task : new ArrayList<Task>(tasks)) {
				if (!task.done && task.due <= tick) {
					task.due += task.period;
					task.done = task.period == 0;
					try {
						task.runnable.run();
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				}
			}
			tasks.removeIf(task -> task.done);
		}
	}

	private static class Task implements BukkitTask {

		final Runnable runnable;
		long due;
		final long period;
		boolean done;

		Task(Runnable runnable, long due, long period) {
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}

		@Override
		public void cancel() {
			done = true;
		}
	}
}
