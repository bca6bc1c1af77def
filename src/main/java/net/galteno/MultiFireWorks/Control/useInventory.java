/*
 * Handles clicks in the two firework builder inventories, which are recognised by their configured
 * title and their size. Clicking a valid colour, shape or effect item copies it into a fixed
 * selection slot, control slots clear those selections, and the launch and random slots build a
 * createFirework at the clicker's location. After a launch the inventory is closed and the
 * player's UUID string goes into UsersOnDelay until a delayed scheduler task removes it; useItem
 * reads that list to refuse reopening in the meantime. isTrueColor, isTrueShape and isTrueEffect
 * decide which clicked items count as selections.
 */
package net.galteno.MultiFireWorks.Control;

import java.util.ArrayList;

import net.galteno.MultiFireWorks.data.fireworksInventoryType;
import net.galteno.MultiFireWorks.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class useInventory implements Listener {
	/**
	 * UUID strings of players still waiting out the anti-spam delay after a launch. Entries are
	 * added here on launch, removed by the scheduled task, and checked by useItem.ClickOnItem;
	 * every shown access runs from an event handler or a sync task, so all of them are on the
	 * server thread.
	 */
	static public ArrayList<String> UsersOnDelay = new ArrayList<String>();
	/**
	 * Accepted colour durabilities. The random pickers choose their colours from this array.
	 */
	static public int Items[] = {14, 4, 5, 13, 3, 11, 10};
	
	/**
	 * Cancels every click in either builder so no item can be moved in or out. The other handlers
	 * below still run, because none of them checks isCancelled and this annotation does not ignore
	 * cancelled events.
	 */
	@EventHandler
	public static void cancellationTakingItems(InventoryClickEvent evt) {
		if (evt.getInventory().getTitle().equalsIgnoreCase(main.config.getString("Inventory.Full.Title")) || evt.getInventory().getTitle().equalsIgnoreCase(main.config.getString("Inventory.Mini.Title"))) {
			evt.setCancelled(true);
		}
	}
	
	/**
	 * In the mini builder, slot 18 holds the chosen colour and slot 26 the chosen shape; a stained
	 * glass pane in either slot means nothing has been chosen there yet.
	 */
	@EventHandler
	public static void ManageMiniInventory(InventoryClickEvent evt) {
		// Both the title (ignoring case) and the size must match, so an inventory that only shares
		// the title is ignored.
		if (evt.getInventory().getTitle().equalsIgnoreCase(main.config.getString("Inventory.Mini.Title")) && evt.getInventory().getSize() == fireworksInventoryType.MINI_INVENTORY.getValue()) {
			// Raw slots 1 to 7 form the colour row. The item must be stained clay whose durability
			// is in Items and must carry both a display name and lore, so other items in that row
			// cannot be selected.
			if ((evt.getRawSlot() > 0 && evt.getRawSlot() < 8) && evt.getCurrentItem() != null && evt.getCurrentItem().getType().equals(Material.STAINED_CLAY) && isTrueColor(evt.getCurrentItem().getDurability()) && evt.getCurrentItem().getItemMeta().hasDisplayName() && evt.getCurrentItem().getItemMeta().hasLore()) {
				// The clicked stack itself is placed into slot 18, so the selection slot shows the
				// same item.
				evt.getInventory().setItem(18, evt.getCurrentItem());
			}
			
			// Raw slots 12 to 14 form the shape row; isTrueShape with MINI_INVENTORY limits it to
			// the shapes the mini builder allows.
			if ((evt.getRawSlot() > 11 && evt.getRawSlot() < 15) && evt.getCurrentItem() != null && isTrueShape(evt.getCurrentItem().getTypeId(), evt.getCurrentItem().getDurability(), fireworksInventoryType.MINI_INVENTORY) && evt.getCurrentItem().getItemMeta().hasDisplayName() && evt.getCurrentItem().getItemMeta().hasLore()) {
				evt.getInventory().setItem(26, evt.getCurrentItem());
			}
			
			// The glass button at raw slot 21 puts the empty-marker pane back into both selection
			// slots.
			if (evt.getRawSlot() == 21 && evt.getCurrentItem() != null && evt.getCurrentItem().getType().equals(Material.GLASS) && evt.getCurrentItem().getItemMeta().hasDisplayName()) {
				evt.getInventory().setItem(18, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15));
				evt.getInventory().setItem(26, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15));
			}
			
			if (evt.getRawSlot() == 22 && evt.getCurrentItem() != null && evt.getCurrentItem().getType().equals(Material.FIREWORK) && evt.getCurrentItem().getItemMeta().hasDisplayName()) {
				// If either selection slot still holds a pane, the player has not picked both a
				// colour and a shape, so only a message is sent and nothing launches.
				if (evt.getInventory().getItem(18).getType().equals(Material.STAINED_GLASS_PANE) || evt.getInventory().getItem(26).getType().equals(Material.STAINED_GLASS_PANE)) {
					if (evt.getWhoClicked() instanceof Player) {
						((Player) evt.getWhoClicked()).sendMessage(ChatColor.RED + "You must select color and shape.");
					}					
				} else {
					// The durability from slot 18 is passed as both colour arguments, the shape is
					// the material in slot 26, and all three effect flags are false.
					new createFirework(evt.getWhoClicked().getLocation(), evt.getInventory().getItem(18).getDurability(), evt.getInventory().getItem(18).getDurability(), evt.getInventory().getItem(26).getType(), false, false, false);
					evt.getWhoClicked().closeInventory();
					// The UUID string is stored so that it matches the lookup in useItem.
					UsersOnDelay.add(evt.getWhoClicked().getUniqueId().toString());
					// The scheduler delay is in ticks and is 25 times AntiSpam.Mini.Delay; for
					// example, a value of 3 gives 75 ticks.
					Bukkit.getScheduler().scheduleSyncDelayedTask(main.plugin, new Runnable() {
						@Override
						public void run() {
							// evt is captured by the anonymous class, and ArrayList.remove drops
							// only the first matching entry.
							UsersOnDelay.remove(evt.getWhoClicked().getUniqueId().toString());
						}
					}, 25 * main.config.getInt("AntiSpam.Mini.Delay"));
				}
			}
			
			if ((evt.getRawSlot() == 23) && evt.getCurrentItem() != null && evt.getCurrentItem().getType().equals(Material.STAINED_CLAY) && evt.getCurrentItem().getItemMeta().hasDisplayName()) {
				// Math.random() is below 1, so the index is always 0 to 6; for example, 0.99 * 7 =
				// 6.93 truncates to 6.
				int Color1Int = (int) (Math.random() * Items.length);
				// TypeInt is 0 to 3. A value of 1 gives a charge and 2 a skull, while 0 and 3 keep
				// the feather, so the feather comes up about half the time.
				int TypeInt = (int) (Math.random() * 4);
				Material type = Material.FEATHER;
				
				if (TypeInt == 1) {
					type = Material.FIREWORK_CHARGE;
				}
				if (TypeInt == 2) {
					type = Material.SKULL_ITEM;
				}								
				
				// The same random colour is used for both colour arguments.
				new createFirework(evt.getWhoClicked().getLocation(), (short) Items[Color1Int], (short) Items[Color1Int], type, false, false, false);
				evt.getWhoClicked().closeInventory();
				UsersOnDelay.add(evt.getWhoClicked().getUniqueId().toString());
				Bukkit.getScheduler().scheduleSyncDelayedTask(main.plugin, new Runnable() {
					@Override
					public void run() {
						UsersOnDelay.remove(evt.getWhoClicked().getUniqueId().toString());
					}
				}, 25 * main.config.getInt("AntiSpam.Mini.Delay"));
			}
		}
	}
	
	/**
	 * In the full builder, slot 45 holds the colour, 46 the fade colour, 52 the shape and 53 the
	 * optional effect.
	 */
	@EventHandler
	public static void ManageFullInventory(InventoryClickEvent evt) {
		if (evt.getInventory().getTitle().equalsIgnoreCase(main.config.getString("Inventory.Full.Title")) && evt.getInventory().getSize() == fireworksInventoryType.FULL_INVENTORY.getValue()) {
			if ((evt.getRawSlot() > 0 && evt.getRawSlot() < 8) && evt.getCurrentItem() != null && evt.getCurrentItem().getType().equals(Material.STAINED_CLAY) && isTrueColor(evt.getCurrentItem().getDurability()) && evt.getCurrentItem().getItemMeta().hasDisplayName() && evt.getCurrentItem().getItemMeta().hasLore()) {
				evt.getInventory().setItem(45, evt.getCurrentItem());
			}
			
			// Raw slots 10 to 16 form the fade colour row and use the same clay, name and lore
			// test as the colour row.
			if ((evt.getRawSlot() > 9 && evt.getRawSlot() < 17) && evt.getCurrentItem() != null && evt.getCurrentItem().getType().equals(Material.STAINED_CLAY) && isTrueColor(evt.getCurrentItem().getDurability()) && evt.getCurrentItem().getItemMeta().hasDisplayName() && evt.getCurrentItem().getItemMeta().hasLore()) {
				evt.getInventory().setItem(46, evt.getCurrentItem());
			}
			
			// Raw slots 20 to 24 form the shape row; with FULL_INVENTORY, isTrueShape also accepts
			// two shapes the mini builder rejects.
			if ((evt.getRawSlot() > 19 && evt.getRawSlot() < 25) && evt.getCurrentItem() != null && isTrueShape(evt.getCurrentItem().getTypeId(), evt.getCurrentItem().getDurability(), fireworksInventoryType.FULL_INVENTORY) && evt.getCurrentItem().getItemMeta().hasDisplayName() && evt.getCurrentItem().getItemMeta().hasLore()) {
				evt.getInventory().setItem(52, evt.getCurrentItem());
			}
			
			// Raw slots 30 to 32 form the effect row, filtered by isTrueEffect.
			if ((evt.getRawSlot() > 29 && evt.getRawSlot() < 33) && evt.getCurrentItem() != null && isTrueEffect(evt.getCurrentItem().getTypeId()) && evt.getCurrentItem().getItemMeta().hasDisplayName() && evt.getCurrentItem().getItemMeta().hasLore()) {
				evt.getInventory().setItem(53, evt.getCurrentItem());
			}
			
			// Clicking the effect slot itself clears it, because the effect is optional. Slot 53
			// lies outside every selection row, so this never clashes with the copy steps above.
			if (evt.getRawSlot() == 53) {
				evt.getInventory().setItem(53, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15));
			}
			
			// Raw slot 48 resets all four selection slots to the pane marker.
			if (evt.getRawSlot() == 48) {
				evt.getInventory().setItem(45, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15));
				evt.getInventory().setItem(46, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15));
				evt.getInventory().setItem(52, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15));
				evt.getInventory().setItem(53, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15));
			}
			
			if (evt.getRawSlot() == 49) {
				// Slot 53 is not checked here because a firework without an effect is allowed.
				if (evt.getInventory().getItem(45).getType().equals(Material.STAINED_GLASS_PANE) || evt.getInventory().getItem(46).getType().equals(Material.STAINED_GLASS_PANE) || evt.getInventory().getItem(52).getType().equals(Material.STAINED_GLASS_PANE)) {
					if (evt.getWhoClicked() instanceof Player) {
						((Player) evt.getWhoClicked()).sendMessage(ChatColor.RED + "You must select color, fade color and shape.");
					}					
				} else {
					boolean Trail = false;
					boolean Flicker = false;
					boolean Triple = false;
					
					// Each flag is set only by one item type, so at most one of them ends up true.
					if (!evt.getInventory().getItem(53).getType().equals(Material.STAINED_GLASS_PANE)) {
						if (evt.getInventory().getItem(53).getType().equals(Material.DIAMOND)) {
							Trail = true;
						} if (evt.getInventory().getItem(53).getType().equals(Material.TNT)) {
							Triple = true;
						} if (evt.getInventory().getItem(53).getType().equals(Material.GLOWSTONE_DUST)) {
							Flicker = true;
						}
					}
					
					// Unlike the mini builder, colour and fade come from separate slots, 45 and
					// 46.
					new createFirework(evt.getWhoClicked().getLocation(), evt.getInventory().getItem(45).getDurability(), evt.getInventory().getItem(46).getDurability(), evt.getInventory().getItem(52).getType(), Trail, Flicker, Triple);
					evt.getWhoClicked().closeInventory();
					UsersOnDelay.add(evt.getWhoClicked().getUniqueId().toString());
					// This delay uses the AntiSpam.Full.Delay key, again multiplied by 25 ticks.
					Bukkit.getScheduler().scheduleSyncDelayedTask(main.plugin, new Runnable() {
						@Override
						public void run() {
							UsersOnDelay.remove(evt.getWhoClicked().getUniqueId().toString());
						}
					}, 25 * main.config.getInt("AntiSpam.Full.Delay"));
				}
			}
			
			if (evt.getRawSlot() == 50) {
				boolean Trail = false;
				boolean Flicker = false;
				boolean Triple = false;
				// EffectInt is 1 to 4, and a value of 4 sets no effect; for example, 0.8 * 4 + 1 =
				// 4.2 truncates to 4.
				int EffectInt = (int) (Math.random() * 4 + 1);
				if (EffectInt == 1) {
					Trail = true;
				} if (EffectInt == 2) {
					Flicker = true;
				} if (EffectInt == 3) {
					Triple = true;
				}
				
				int Color1Int = (int) (Math.random() * Items.length);
				int Color2Int = (int) (Math.random() * Items.length);
				// TypeInt is 0 to 5, and both 0 and 5 keep DIAMOND, so it comes up about a third
				// of the time.
				int TypeInt = (int) (Math.random() * 6);
				Material type = Material.DIAMOND;
				
				if (TypeInt == 1) {
					type = Material.FEATHER;
				} if (TypeInt == 2) {
					type = Material.SKULL_ITEM;
				} if (TypeInt == 3) {
					type = Material.GOLD_NUGGET;
				} if (TypeInt == 4) {
					type = Material.FIREBALL;
				}
				
				// Colour and fade are drawn independently and may land on the same value.
				new createFirework(evt.getWhoClicked().getLocation(), (short) Items[Color1Int], (short) Items[Color2Int], type, Trail, Flicker, Triple);
				evt.getWhoClicked().closeInventory();
				UsersOnDelay.add(evt.getWhoClicked().getUniqueId().toString());
				Bukkit.getScheduler().scheduleSyncDelayedTask(main.plugin, new Runnable() {
					@Override
					public void run() {
						UsersOnDelay.remove(evt.getWhoClicked().getUniqueId().toString());
					}
				}, 25 * main.config.getInt("AntiSpam.Full.Delay"));
			}
		}
	}
	
	/**
	 * Runs a linear search of Items; for example, 14 returns true and any value not in the array
	 * returns false.
	 */
	public static boolean isTrueColor(int id) {
		for (int i = 0; i < Items.length; i++) {
			if (Items[i] == id) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Matches by numeric item id. Three entries are accepted in both builders (one of them only at
	 * durability 4), and two more only when size is FULL_INVENTORY.
	 */
	public static boolean isTrueShape(int id, short durability, fireworksInventoryType size) {
		if (id == 288) {
			return true;
		} if (id == 397 && durability == 4) {
			return true;
		} if (id == 385 && size.equals(fireworksInventoryType.FULL_INVENTORY)) {
			return true;
		} if (id == 371 && size.equals(fireworksInventoryType.FULL_INVENTORY)) {
			return true;
		} if (id == 402) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Accepts exactly three numeric ids for the effect row; anything else returns false.
	 */
	public static boolean isTrueEffect(int id) {
		if (id == 264) {
			return true;
		} if (id == 46) {
			return true;
		} if (id == 348) {
			return true;
		}
		return false;
	}
}
