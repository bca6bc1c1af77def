// Stand-in for Bukkit's Player (no registry serves Bukkit): its messages and the inventories it opens and closes
// are printed; ops hold every permission, others those granted.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender, HumanEntity {
	private final String name;
	private final UUID uniqueId = UUID.randomUUID();
	private final Inventory inventory = new Inventory(36, "Inventory");
	public final Set<String> permissions = new HashSet<>();
	public boolean op, online;
	public int heldSlot;
	public Location location;
	/** The inventory the player has open, or null. */
	public Inventory open;

	public Player(String name) {
		this.name = name;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public boolean isOp() {
		return op;
	}

	public boolean isOnline() {
		return online;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * An empty held slot gives null here, unlike Bukkit, which gives an item of type AIR.
	 */
	public ItemStack getItemInHand() {
		return inventory.getItem(heldSlot);
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public void openInventory(Inventory inventory) {
		closeInventory();
		open = inventory;
		inventory.getViewers().add(this);
		Bukkit.getServer().print(name + " opens '" + inventory.getTitle() + "' (" + inventory.getSize() + " slots)");
	}

	/**
	 * No InventoryCloseEvent is fired here, unlike Bukkit.
	 */
	public void closeInventory() {
		if (open == null) return;
		open.getViewers().remove(this);
		Bukkit.getServer().print(name + " closes '" + open.getTitle() + "'");
		open = null;
	}
}
