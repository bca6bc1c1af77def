// Stand-in for Bukkit's BukkitRunnable (no registry serves Bukkit): a task that the stand-in scheduler runs on
// the server every period ticks until it cancels itself.
package org.bukkit.scheduler;

import java.util.TimerTask;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private TimerTask task;

	public void runTaskTimer(Plugin plugin, long delay, long period) {
		task = Bukkit.getScheduler().scheduleRepeating(this, delay, period);
	}

	public void cancel() {
		task.cancel();
	}
}
