/*
 * Opens a firework builder when a player right-clicks with the configured firework item. The held
 * item is matched against the configured id, durability and display name. The world allow-list,
 * the anti-spam list useInventory.UsersOnDelay and the player's permissions then decide between a
 * refusal message and openInventory.openFireWorks with the full or mini builder.
 */
package net.galteno.MultiFireWorks.Control;

import net.galteno.MultiFireWorks.data.fireworksInventoryType;
import net.galteno.MultiFireWorks.main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class useItem implements Listener {
	@EventHandler
	public static void ClickOnItem(PlayerInteractEvent evt) {
		// Only right clicks count, and only while onJoin.addFireWorkItem.enable is true.
		if ((evt.getAction().equals(Action.RIGHT_CLICK_AIR) || evt.getAction().equals(Action.RIGHT_CLICK_BLOCK)) && evt.getPlayer().getItemInHand() != null && main.config.getBoolean("onJoin.addFireWorkItem.enable")) {
			// itemID is expected as "id:durability". Both parts are parsed as numbers below, so a
			// value without a colon or with non-numeric parts throws.
			String itemData[] = main.config.getString("onJoin.addFireWorkItem.itemID").split(":");
			// The configured name has & replaced by § so it can be compared with the colour-coded
			// display name on the item.
			if (evt.getPlayer().getItemInHand().getType().equals(Material.getMaterial(Integer.parseInt(itemData[0]))) && evt.getPlayer().getItemInHand().getDurability() == Short.parseShort(itemData[1]) && evt.getPlayer().getItemInHand().getItemMeta().hasDisplayName() && evt.getPlayer().getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(main.config.getString("onJoin.addFireWorkItem.displayName").replace("&", "§"))) {
				// Cancelling stops the item's normal right-click use whenever it is the firework
				// item, even if the builder is then refused.
				evt.setCancelled(true);
				// The world name must appear in the AllowedWords config list.
				if (main.config.getList("AllowedWords").contains(evt.getPlayer().getWorld().getName())) {
					// Operators skip the delay check entirely.
					if (useInventory.UsersOnDelay.contains(evt.getPlayer().getUniqueId().toString()) && !(evt.getPlayer().isOp())) {
						int time = 0;
						// The full permission is checked first, matching the order used below when
						// opening a builder.
						if (evt.getPlayer().hasPermission("MultiFireWorks.fullInventory")) {
							time = main.config.getInt("AntiSpam.Full.Delay");
						} else if (evt.getPlayer().hasPermission("MultiFireWorks.miniInventory")) {
								time = main.config.getInt("AntiSpam.Mini.Delay");
						}
						
						// A player with neither permission keeps a time of 0 and gets no message.
						if (time > 0) {
							evt.getPlayer().sendMessage(ChatColor.RED + "You can summon firework every " + Integer.toString(time) + " seconds");
						}
					} else {
						// A player holding both permissions gets the full builder.
						if (evt.getPlayer().hasPermission("MultiFireWorks.fullInventory")) {
							openInventory.openFireWorks(evt.getPlayer(), fireworksInventoryType.FULL_INVENTORY, main.config.getString("Inventory.Full.Title").replace("&", "§"));
						} else if (evt.getPlayer().hasPermission("MultiFireWorks.miniInventory")) {
							openInventory.openFireWorks(evt.getPlayer(), fireworksInventoryType.MINI_INVENTORY, main.config.getString("Inventory.Mini.Title").replace("&", "§"));
						} else {
							evt.getPlayer().sendMessage(ChatColor.RED + "You aren`t allowed to use fireworks");
						}
					}
				} else {
					evt.getPlayer().sendMessage(ChatColor.RED + "MultiFireWorks is disabled at this world.");
				}
			}
		}
	}
}
