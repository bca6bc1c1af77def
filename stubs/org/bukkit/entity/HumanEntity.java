// Stand-in for Bukkit's HumanEntity (no registry serves Bukkit): who clicks in an inventory.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public interface HumanEntity {
	Location getLocation();

	UUID getUniqueId();

	void closeInventory();
}
