// Stand-in for Bukkit's Material (no registry serves Bukkit): the items the plug-in uses, with their numeric ids.
package org.bukkit;

public enum Material {
	GLASS(20), TNT(46), STAINED_CLAY(159), STAINED_GLASS_PANE(160), DIAMOND(264), FEATHER(288), GLOWSTONE_DUST(348),
	GOLD_NUGGET(371), FIREBALL(385), SKULL_ITEM(397), FIREWORK(401), FIREWORK_CHARGE(402);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) return material;
		}
		return null;
	}
}
