/*
 * Gives each joining player the configured firework item when onJoin.addFireWorkItem.enable is
 * true, optionally clearing their inventory first. The item comes from the config's "id:data"
 * string, a display name with '&' turned into '§', and lore split on ':', and is placed in the
 * configured slot; main's fitem command repeats the same steps.
 */
package net.galteno.MultiFireWorks.Control;

import java.util.ArrayList;

import net.galteno.MultiFireWorks.main;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class joinServer implements Listener {
	
	@EventHandler
	public static void PlayerJoin(PlayerJoinEvent evt){
		if(main.config.getBoolean("onJoin.addFireWorkItem.enable")){
			// Clearing happens before setItem, so the new item survives the clear.
			if(main.config.getBoolean("onJoin.addFireWorkItem.clearInventory")) evt.getPlayer().getInventory().clear();
			// Item id is stored as "id:data"
			String[] itemData=main.config.getString("onJoin.addFireWorkItem.itemID").split(":");
			// Both halves must be numeric or parseInt/parseShort throw; the second half exists
			// because main.onEnable appends ":0" to a colon-less id.
			ItemStack item = new ItemStack(Material.getMaterial(Integer.parseInt(itemData[0])), 1, Short.parseShort(itemData[1]));
			ItemMeta itemMeta=item.getItemMeta();
			itemMeta.setDisplayName(main.config.getString("onJoin.addFireWorkItem.displayName").replace("&", "§"));
			ArrayList<String> LoreData=new ArrayList<String>();
			for(String Line:main.config.getString("onJoin.addFireWorkItem.Lore").split(":")){
				LoreData.add(Line);
			}
			itemMeta.setLore(LoreData);
			item.setItemMeta(itemMeta);
			evt.getPlayer().getInventory().setItem(main.config.getInt("onJoin.addFireWorkItem.slot"), item);
		}
	}
	
}
