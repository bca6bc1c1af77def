/*
 * Sends the player to the builder that matches the requested menu type; any type other than
 * FULL_INVENTORY or MINI_INVENTORY opens nothing.
 */
package net.galteno.MultiFireWorks.Control;

import net.galteno.MultiFireWorks.data.fireworksInventoryType;

import org.bukkit.entity.Player;

public class openInventory {
	
	public static void openFireWorks(Player player, fireworksInventoryType type, String Title){
		if(type.equals(fireworksInventoryType.FULL_INVENTORY)) createInventory.createFullInventory(player, Title);
		else if(type.equals(fireworksInventoryType.MINI_INVENTORY)) createInventory.createMiniInventory(player, Title);
	}

}
