/*
 * Plugin entry point: onEnable publishes the plugin, server, logger and configuration in static
 * fields that other classes read, registers three event listeners, then fills in any missing
 * configuration keys and saves the file only if something was added. onCommand serves two
 * commands: "firework" opens the full or mini menu depending on permissions, and "fitem" hands the
 * configured firework item to a named online player. The static fields stay null until onEnable
 * runs, so nothing that reads them may run earlier.
 */
package net.galteno.MultiFireWorks;

import java.util.ArrayList;
import java.util.logging.Logger;

import net.galteno.MultiFireWorks.Control.joinServer;
import net.galteno.MultiFireWorks.Control.openInventory;
import net.galteno.MultiFireWorks.Control.useInventory;
import net.galteno.MultiFireWorks.Control.useItem;
import net.galteno.MultiFireWorks.data.fireworksInventoryType;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
	public static Plugin plugin=null;
	private static Server server=null;
	private static Logger logger=null;
	public static FileConfiguration config=null;

	public void onEnable() {
		boolean Updated=false;
		// plugin is assigned before anything else because createInventory schedules its tasks with
		// main.plugin, and the listeners registered below can fire once registered.
		plugin=this;
		server=getServer();
		logger=getLogger();
		config=plugin.getConfig();
		logger.info(plugin.getName()+" "+plugin.getDescription().getVersion()+" is Enable!");
		server.getPluginManager().registerEvents(new useInventory(), plugin);
		server.getPluginManager().registerEvents(new joinServer(), plugin);
		server.getPluginManager().registerEvents(new useItem(), plugin);
		// Each default is written only when its key is absent, so values an admin has changed are
		// kept; Updated records whether any write happened.
		if(!config.contains("Inventory.Full.Title")){
			config.set("Inventory.Full.Title", "Firework maker");
			Updated=true;
		}
		if(!config.contains("Inventory.Mini.Title")){
			config.set("Inventory.Mini.Title", "Firework maker");
			Updated=true;
		}
		if(!config.contains("onJoin.addFireWorkItem.enable")){
			config.set("onJoin.addFireWorkItem.enable", true);
			Updated=true;
		}
		if(!config.contains("onJoin.addFireWorkItem.clearInventory")){
			config.set("onJoin.addFireWorkItem.clearInventory", false);
			Updated=true;
		}
		if(!config.contains("onJoin.addFireWorkItem.slot")){
			config.set("onJoin.addFireWorkItem.slot", 8);
			Updated=true;
		}
		if(!config.contains("onJoin.addFireWorkItem.itemID")){
			config.set("onJoin.addFireWorkItem.itemID", "401:0");
			Updated=true;
		} else {
			// Older configs stored the item id without a data value
			if(config.getString("onJoin.addFireWorkItem.itemID").indexOf(":")==-1){
				config.set("onJoin.addFireWorkItem.itemID", config.getString("onJoin.addFireWorkItem.itemID")+":0");
				Updated=true;
			}
		}
		if(!config.contains("onJoin.addFireWorkItem.displayName")){
			// The color code is stored with '&' instead of '§' so the file stays editable; readers
			// convert it back with replace("&", "§").
			config.set("onJoin.addFireWorkItem.displayName", (ChatColor.AQUA+"Firework").replace("§", "&"));
			Updated=true;
		}
		if(!config.contains("onJoin.addFireWorkItem.Lore")){
			config.set("onJoin.addFireWorkItem.Lore", "Click the Firework:to create custom Firework");
			Updated=true;
		}
		if(!config.contains("AntiSpam.Full.Delay")){
			config.set("AntiSpam.Full.Delay", 5);
			Updated=true;
		}
		if(!config.contains("AntiSpam.Mini.Delay")){
			config.set("AntiSpam.Mini.Delay", 15);
			Updated=true;
		}
		if(!config.contains("AllowedWords")){
			// Defaults to the names of all worlds loaded when the plugin enables.
			ArrayList<String> Worlds=new ArrayList<String>();
			for(World w:server.getWorlds()) Worlds.add(w.getName());
			config.set("AllowedWords", Worlds);
			Updated=true;
		}
		// Saving only on change leaves the file untouched on a start where every key already
		// exists.
		if(Updated) plugin.saveConfig();
	}
	
	public void onDisable() {
		logger.info(plugin.getName()+" "+plugin.getDescription().getVersion()+" is Disable!");
	}
	
	/**
	 * Returns true for every handled outcome, including refusals, so Bukkit shows no usage text;
	 * false is returned only for fitem without arguments and for unknown commands.
	 */
	public boolean onCommand(CommandSender sender,Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("firework")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("Only players can use this command.");
				return true;
			}
			Player player = (Player) sender;
			if(player.hasPermission("MultiFireWorks.commands.firework")){
				// A player with both menu permissions gets the full menu; the title's '&' codes
				// become '§' before display.
				if(player.hasPermission("MultiFireWorks.fullInventory")){
					openInventory.openFireWorks(player, fireworksInventoryType.FULL_INVENTORY, config.getString("Inventory.Full.Title").replace("&", "§"));
				} else if(player.hasPermission("MultiFireWorks.miniInventory")){
					openInventory.openFireWorks(player, fireworksInventoryType.MINI_INVENTORY, config.getString("Inventory.Mini.Title").replace("&", "§"));
				} else {
					player.sendMessage(ChatColor.RED+"You aren`t allowed to use fireworks");
				}
			} else {
				player.sendMessage(ChatColor.RED+"You aren`t allowed to use this command");
			}
			return true;
		} else if (cmd.getName().equalsIgnoreCase("fitem")) {
			// Unlike firework, fitem also accepts non-player senders such as the console, since
			// only the permission is checked.
			if(sender.hasPermission("MultiFireWorks.commands.fitem")){
				if(args.length>0){
					if(Bukkit.getPlayer(args[0])!=null){
						Player player=Bukkit.getPlayer(args[0]);
						if(player.isOnline()){
							if(config.getBoolean("onJoin.addFireWorkItem.enable")){
								if(config.getBoolean("onJoin.addFireWorkItem.clearInventory")) player.getInventory().clear();
								// Item id is stored as "id:data"
								String[] itemData=config.getString("onJoin.addFireWorkItem.itemID").split(":");
								// Same construction as joinServer: the id needs the ':' that
								// onEnable guarantees, and both parts must be numeric or the parse
								// calls throw.
								ItemStack item=new ItemStack(Material.getMaterial(Integer.parseInt(itemData[0])), 1, Short.parseShort(itemData[1]));
								ItemMeta itemMeta=item.getItemMeta();
								itemMeta.setDisplayName(config.getString("onJoin.addFireWorkItem.displayName").replace("&", "§"));
								ArrayList<String> LoreData=new ArrayList<String>();
								for(String Line:config.getString("onJoin.addFireWorkItem.Lore").split(":")){
									LoreData.add(Line);
								}
								itemMeta.setLore(LoreData);
								item.setItemMeta(itemMeta);
								player.getInventory().setItem(config.getInt("onJoin.addFireWorkItem.slot"), item);
							} else {
								sender.sendMessage(ChatColor.RED+"This option is disable, please check the configuration file!");
							}
						} else {
							sender.sendMessage(ChatColor.RED+"The player "+args[0]+" is offline!");
						}
					} else {
						sender.sendMessage(ChatColor.RED+args[0]+" player not found!");
					}
				} else {
					// Returning false makes Bukkit print the command's usage.
					return false;
				}
			} else {
				sender.sendMessage(ChatColor.RED+"You aren`t allowed to use this command");
			}
			return true;
		}
		return false;
	}
	
}
