/*
 * Builds the firework-maker menus as chest-style inventories, fills their slots with labelled
 * items, and opens them for a player. Both builder methods place every item through
 * AddItemToInventory, which sets a display name and ':'-separated lore before writing the slot.
 * Each builder also starts a repeating task that swaps the "Random" slot through the clay data
 * values in Items every 10 ticks, and the task cancels itself once the inventory has no viewers.
 * The task is scheduled with main.plugin, so main must have been enabled before either builder
 * runs.
 */
package net.galteno.MultiFireWorks.Control;

import java.util.ArrayList;

import net.galteno.MultiFireWorks.main;
import net.galteno.MultiFireWorks.data.fireworksInventoryType;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class createInventory {
	/**
	 * Clay data values the Random slot cycles through, in the same order as the seven color items
	 * below; the tasks of both menus read this one shared array, and each task's index wraps at
	 * Items.length.
	 */
	public static int[] Items={14,4,5,13,3,11,10};

	/**
	 * Lays out the full menu: a color row in slots 1-7, a matching fade-color row in 10-16, five
	 * shapes in 20-24, three effects in 30-32, glass pane labels in 45, 46, 52 and 53, and Clear,
	 * Launch and Random in 48-50. The highest slot written is 53, so the size from FULL_INVENTORY
	 * must be at least 54.
	 */
	public static void createFullInventory(Player player, String Title) {
		final Inventory inventory = Bukkit.getServer().createInventory(player,
				fireworksInventoryType.FULL_INVENTORY.getValue(), Title);

		AddItemToInventory(inventory, new ItemStack(Material.STAINED_CLAY, 1,
				(short) 14), 1, ChatColor.RED + "Red Firework Color", ChatColor.GRAY + "Color");
		AddItemToInventory(inventory, new ItemStack(Material.STAINED_CLAY, 1,
				(short) 4), 2, ChatColor.YELLOW + "Yellow Firework Color", ChatColor.GRAY + "Color");
		AddItemToInventory(inventory, new ItemStack(Material.STAINED_CLAY, 1,
				(short) 5), 3, ChatColor.GREEN + "Green Firework Color", ChatColor.GRAY + "Color");
		AddItemToInventory(inventory, new ItemStack(Material.STAINED_CLAY, 1,
				(short) 13), 4, ChatColor.DARK_GREEN + "Dark Green Firework Color", ChatColor.GRAY + "Color");
		AddItemToInventory(inventory, new ItemStack(Material.STAINED_CLAY, 1,
				(short) 3), 5, ChatColor.BLUE + "Blue Firework Color", ChatColor.GRAY + "Color");
		AddItemToInventory(inventory, new ItemStack(Material.STAINED_CLAY, 1,
				(short) 11), 6, ChatColor.DARK_BLUE + "Dark Blue Firework Color", ChatColor.GRAY + "Color");
		AddItemToInventory(inventory, new ItemStack(Material.STAINED_CLAY, 1,
				(short) 10), 7, ChatColor.DARK_PURPLE + "Purple Firework Color", ChatColor.GRAY + "Color");
		
		// The fade row reuses the exact clay items of the color row; only the display name and the
		// lore line ("Fade Color" instead of "Color") tell the two rows apart.
		AddItemToInventory(inventory, new ItemStack(Material.STAINED_CLAY, 1,
				(short) 14), 10, ChatColor.RED + "Red Firework Fade Color", ChatColor.GRAY + "Fade Color");
		AddItemToInventory(inventory, new ItemStack(Material.STAINED_CLAY, 1,
				(short) 4), 11, ChatColor.YELLOW + "Yellow Firework Fade Color", ChatColor.GRAY + "Fade Color");
		AddItemToInventory(inventory, new ItemStack(Material.STAINED_CLAY, 1,
				(short) 5), 12, ChatColor.GREEN + "Green Firework Fade Color", ChatColor.GRAY + "Fade Color");
		AddItemToInventory(inventory, new ItemStack(Material.STAINED_CLAY, 1,
				(short) 13), 13, ChatColor.DARK_GREEN + "Dark Green Firework Fade Color", ChatColor.GRAY + "Fade Color");
		AddItemToInventory(inventory, new ItemStack(Material.STAINED_CLAY, 1,
				(short) 3), 14, ChatColor.BLUE + "Blue Firework Fade Color", ChatColor.GRAY + "Fade Color");
		AddItemToInventory(inventory, new ItemStack(Material.STAINED_CLAY, 1,
				(short) 11), 15, ChatColor.DARK_BLUE + "Dark Blue Firework Fade Color", ChatColor.GRAY + "Fade Color");
		AddItemToInventory(inventory, new ItemStack(Material.STAINED_CLAY, 1,
				(short) 10), 16, ChatColor.DARK_PURPLE + "Purple Firework Fade Color", ChatColor.GRAY + "Fade Color");

		AddItemToInventory(inventory, new ItemStack(Material.FEATHER), 20,
				ChatColor.WHITE + "Burst Shape", ChatColor.GRAY + "Shape");
		AddItemToInventory(inventory, new ItemStack(Material.SKULL_ITEM, 1,
				(short) 4), 21, ChatColor.DARK_GREEN + "Creeper Shape", ChatColor.GRAY + "Shape");
		AddItemToInventory(inventory, new ItemStack(Material.FIREBALL), 22,
				ChatColor.GOLD + "Large Ball Shape", ChatColor.GRAY + "Shape");
		AddItemToInventory(inventory, new ItemStack(Material.GOLD_NUGGET), 23,
				ChatColor.YELLOW + "Star Shape", ChatColor.GRAY + "Shape");
		AddItemToInventory(inventory, new ItemStack(Material.FIREWORK_CHARGE),
				24, ChatColor.GRAY + "Default Shape", ChatColor.GRAY + "Shape");

		AddItemToInventory(inventory, new ItemStack(Material.DIAMOND), 30,
				ChatColor.DARK_AQUA + "Trail Effect", ChatColor.GRAY + "Effect");
		AddItemToInventory(inventory, new ItemStack(Material.TNT), 31,
				ChatColor.DARK_RED + "Tripple Effect", ChatColor.GRAY + "Effect");
		AddItemToInventory(inventory, new ItemStack(Material.GLOWSTONE_DUST),
				32, ChatColor.GOLD + "Flicker Effect", ChatColor.GRAY + "Effect");

		// Label panes pass an empty lore string, so AddItemToInventory sets only their display
		// name.
		AddItemToInventory(inventory, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)15), 45, ChatColor.GRAY
				+ "Color", "");
		AddItemToInventory(inventory, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)15), 46, ChatColor.GRAY
				+ "Fade Color", "");
		AddItemToInventory(inventory, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)15), 52, ChatColor.GRAY
				+ "Shape", "");
		AddItemToInventory(inventory, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)15), 53, ChatColor.GRAY
				+ "Effect", "");

		AddItemToInventory(inventory, new ItemStack(Material.GLASS), 48, ChatColor.WHITE
				+ "Clear", "");
		AddItemToInventory(inventory, new ItemStack(Material.FIREWORK), 49, ChatColor.GREEN
				+ "Launch FireWork", "");
		// Random starts out showing Items[0], which is why the cycling task below begins at index
		// 1.
		AddItemToInventory(inventory, new ItemStack(Material.STAINED_CLAY, 1, (short) 14), 50, ChatColor.WHITE
				+ "Random", "");
		// Cycles the colour of the "Random" item while someone is viewing the inventory
		// The task is scheduled before openInventory, and its first run comes 10 ticks later. That
		// delay gives the player time to become a viewer; otherwise the first run would see no
		// viewers and cancel.
		new BukkitRunnable() {
			// Next index into Items; with seven entries it runs 1, 2, ..., 6, then resets to 0
			// after showing Items[6], so one full cycle takes 70 ticks.
			int Num=1;
			public void run() {
				if(inventory.getViewers().size()>0){
					// A fresh ItemStack is built on every run because AddItemToInventory writes
					// meta onto the stack it is given before placing it in slot 50.
					AddItemToInventory(inventory, new ItemStack(Material.STAINED_CLAY, 1, (short) Items[Num]), 50, ChatColor.WHITE
							+ "Random", "");
					Num++;
					if(Num>=Items.length) Num=0;
				} else {
					// This stops the task once the last viewer closes the inventory.
					this.cancel();
				}
			}
		}.runTaskTimer(main.plugin, 10, 10);
		player.openInventory(inventory);
	}

	/**
	 * Smaller variant with only the color row (1-7), three shapes (12-14), labels at 18 and 26 and
	 * the controls at 21-23; it has no fade row, no star or large ball shape, and no effects. The
	 * highest slot is 26, so MINI_INVENTORY must give at least 27 slots.
	 */
	public static void createMiniInventory(Player player, String Title) {
		final Inventory inventory = Bukkit.getServer().createInventory(player,
				fireworksInventoryType.MINI_INVENTORY.getValue(), Title);

		AddItemToInventory(inventory, new ItemStack(Material.STAINED_CLAY, 1,
				(short) 14), 1, ChatColor.RED + "Red Firework Color", ChatColor.GRAY + "Color");
		AddItemToInventory(inventory, new ItemStack(Material.STAINED_CLAY, 1,
				(short) 4), 2, ChatColor.YELLOW + "Yellow Firework Color", ChatColor.GRAY + "Color");
		AddItemToInventory(inventory, new ItemStack(Material.STAINED_CLAY, 1,
				(short) 5), 3, ChatColor.GREEN + "Green Firework Color", ChatColor.GRAY + "Color");
		AddItemToInventory(inventory, new ItemStack(Material.STAINED_CLAY, 1,
				(short) 13), 4, ChatColor.DARK_GREEN + "Dark Green Firework Color", ChatColor.GRAY + "Color");
		AddItemToInventory(inventory, new ItemStack(Material.STAINED_CLAY, 1,
				(short) 3), 5, ChatColor.BLUE + "Blue Firework Color", ChatColor.GRAY + "Color");
		AddItemToInventory(inventory, new ItemStack(Material.STAINED_CLAY, 1,
				(short) 11), 6, ChatColor.DARK_BLUE + "Dark Blue Firework Color", ChatColor.GRAY + "Color");
		AddItemToInventory(inventory, new ItemStack(Material.STAINED_CLAY, 1,
				(short) 10), 7, ChatColor.DARK_PURPLE + "Purple Firework Color", ChatColor.GRAY + "Color");

		AddItemToInventory(inventory, new ItemStack(Material.FEATHER), 12,
				ChatColor.WHITE + "Burst Shape", ChatColor.GRAY + "Shape");
		AddItemToInventory(inventory, new ItemStack(Material.SKULL_ITEM, 1,
				(short) 4), 13, ChatColor.DARK_GREEN + "Creeper Shape", ChatColor.GRAY + "Shape");
		AddItemToInventory(inventory, new ItemStack(Material.FIREWORK_CHARGE),
				14, ChatColor.GRAY + "Default Shape", ChatColor.GRAY + "Shape");

		AddItemToInventory(inventory, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)15), 18, ChatColor.GRAY
				+ "Color", "");
		AddItemToInventory(inventory, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)15), 26, ChatColor.GRAY
				+ "Shape", "");

		AddItemToInventory(inventory, new ItemStack(Material.GLASS), 21, ChatColor.WHITE
				+ "Clear", "");
		AddItemToInventory(inventory, new ItemStack(Material.FIREWORK), 22, ChatColor.GREEN
				+ "Launch FireWork", "");
		AddItemToInventory(inventory, new ItemStack(Material.STAINED_CLAY, 1, (short) 14), 23, ChatColor.WHITE
				+ "Random", "");
		// Cycles the colour of the "Random" item while someone is viewing the inventory
		new BukkitRunnable() {
			// Same cycle as the full menu, but writing slot 23 instead of 50.
			int Num=1;
			public void run() {
				if(inventory.getViewers().size()>0){
					AddItemToInventory(inventory, new ItemStack(Material.STAINED_CLAY, 1, (short) Items[Num]), 23, ChatColor.WHITE
							+ "Random", "");
					Num++;
					if(Num>=Items.length) Num=0;
				} else {
					// A cancelled task is not rescheduled here; opening the menu again through a
					// builder starts a new one.
					this.cancel();
				}
			}
		}.runTaskTimer(main.plugin, 10, 10);
		player.openInventory(inventory);
	}

	/**
	 * Sets the name and lore on the item's meta, then stores the item in the slot, replacing
	 * whatever was there. An empty DisplayName or Lore leaves that part unset; both must be
	 * non-null, since equalsIgnoreCase is called on them. Example: Lore "Click:to use" gives two
	 * lines, "Click" and "to use"; a trailing ':' adds no empty line because String.split drops
	 * trailing empty strings.
	 */
	public static void AddItemToInventory(Inventory inventory, ItemStack item,
			int slot, String DisplayName, String Lore) {
		ItemMeta meta = item.getItemMeta();
		if (!DisplayName.equalsIgnoreCase(""))
			meta.setDisplayName(DisplayName);
		// Lore lines are separated by ':'
		if (!Lore.equalsIgnoreCase("")){
			ArrayList<String> LoreArray=new ArrayList<String>();
			for(String LoreLine:Lore.split(":")){
				LoreArray.add(LoreLine);
			}
			meta.setLore(LoreArray);
		}
		item.setItemMeta(meta);
		inventory.setItem(slot, item);
	}

}
