// Stand-in for Bukkit's World (no registry serves Bukkit): a name, and fireworks spawned in it.
package org.bukkit;

import org.bukkit.entity.Firework;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** Only fireworks are spawned here. */
	public <T> T spawn(Location location, Class<T> type) {
		return type.cast(new Firework(location));
	}
}
