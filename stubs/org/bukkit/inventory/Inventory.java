// Stand-in for Bukkit's Inventory (no registry serves Bukkit): titled slots and who views them.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.HumanEntity;

/**
 * A concrete class here, unlike Bukkit's Inventory interface; its viewers are only those that
 * callers add.
 */
public class Inventory {
	private final ItemStack[] items;
	private final String title;
	private final List<HumanEntity> viewers = new CopyOnWriteArrayList<>();

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return items.length;
	}

	public String getTitle() {
		return title;
	}

	public List<HumanEntity> getViewers() {
		return viewers;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public void clear() {
		Arrays.fill(items, null);
	}
}
