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

	public void scheduleSyncDelayedTask(Plugin plugin, final Runnable task, long delay) {
		final Server server = Bukkit.getServer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				synchronized (server) {
					task.run();
				}
			}
		}, delay * 50);
	}
}
