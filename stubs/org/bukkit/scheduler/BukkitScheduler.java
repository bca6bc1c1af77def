// Stand-in for Bukkit's BukkitScheduler (no registry serves Bukkit): runs a task after its delay in ticks of
// 50 ms, holding the server as the console does, so that it runs between console lines.
package org.bukkit.scheduler;

import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final Timer timer = new Timer(true);

	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		timer.schedule(onServer(task), delay * 50);
	}

	/** Runs the task every period ticks after the delay, for BukkitRunnable.runTaskTimer. */
	TimerTask scheduleRepeating(Runnable task, long delay, long period) {
		TimerTask repeating = onServer(task);
		timer.schedule(repeating, delay * 50, period * 50);
		return repeating;
	}

	private TimerTask onServer(final Runnable task) {
		final Server server = Bukkit.getServer();
		return new TimerTask() {
			@Override
			public void run() {
				synchronized (server) {
					task.run();
				}
			}
		};
	}
}
