// Stand-in for a Bukkit server (no registry serves one): it reads plugin.yml, creates the plug-in's main class with
// its data folder plugins/<name>/ and enables it, runs commands through onCommand (printing the usage when that
// returns false) and dispatches events. Its worlds are world and world_nether. main() is a console that reads one
// line at a time from standard input (see README.md) and prints what players and the console are told.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final PrintStream out;
	private final List<World> worlds = Arrays.asList(new World("world"), new World("world_nether"));
	private final Map<String, Player> players = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final JavaPlugin plugin;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			print("[console] " + message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	/** Loads and enables the plug-in, with folder as the server's folder. */
	public Server(File folder, PrintStream out) throws Exception {
		this.out = out;
		Bukkit.server = this;
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args.length > 0 ? args[0] : "target/server"), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		do {
			line = in.readLine();
			server.handle(line == null ? "stop" : line);
		} while (line != null && !line.trim().equals("stop"));
		// Ends now, not after exec:java has waited for the scheduler's timer thread
		System.exit(0);
	}

	public void print(String line) {
		out.println(line);
	}

	public List<World> getWorlds() {
		return worlds;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Inventory createInventory(Player owner, int size, String title) {
		return new Inventory(size, title);
	}

	/** An online player, or null. */
	public Player getPlayer(String name) {
		Player player = players.get(name.toLowerCase());
		return player != null && player.online ? player : null;
	}

	private Player player(String name) {
		if (!players.containsKey(name.toLowerCase())) players.put(name.toLowerCase(), new Player(name));
		return players.get(name.toLowerCase());
	}

	private World world(String name) {
		for (World world : worlds) {
			if (world.getName().equals(name)) return world;
		}
		throw new IllegalArgumentException("no world " + name);
	}

	/** Runs a command line for a player or the console. */
	private void dispatch(CommandSender sender, String line) {
		String[] words = line.split("\\s+");
		Map<String, Object> command = plugin.getDescription().getCommands().get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else if (!plugin.onCommand(sender, new Command(words[0].toLowerCase()), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(String.valueOf(command.get("usage")).replace("<command>", words[0]));
		}
	}

	/** Runs one console line: join, op, perm, hold, as, rightclick, click, close, show, wait, stop or a command. */
	public synchronized void handle(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			Player player = words.length > 1 ? player(words[1]) : null;
			switch (words[0]) {
			case "":
				break;
			case "join":
				player.location = new Location(world(words.length > 2 ? words[2] : "world"), 0, 64, 0);
				player.online = true;
				pluginManager.callEvent(new PlayerJoinEvent(player));
				break;
			case "op":
				player.op = true;
				break;
			case "perm":
				player.permissions.add(words[2]);
				break;
			case "hold":
				player.heldSlot = Integer.parseInt(words[2]);
				break;
			case "as":
				dispatch(player, line.trim().split("\\s+", 3)[2]);
				break;
			case "rightclick":
				pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
				break;
			case "click":
				Inventory clicked = player.open != null ? player.open : player.getInventory();
				InventoryClickEvent click = new InventoryClickEvent(clicked, Integer.parseInt(words[2]), player);
				pluginManager.callEvent(click);
				// A click that no handler cancels picks the item up
				if (!click.isCancelled()) clicked.setItem(click.getRawSlot(), null);
				break;
			case "close":
				player.closeInventory();
				break;
			case "show":
				Inventory shown = player.open != null ? player.open : player.getInventory();
				print(words[1] + "'s " + (player.open != null ? "open inventory '" + shown.getTitle() + "'" : "inventory") + ":");
				for (int slot = 0; slot < shown.getSize(); slot++) {
					if (shown.getItem(slot) != null) print("  " + slot + ": " + shown.getItem(slot));
				}
				break;
			case "wait":
				// wait() lets the scheduler's tasks hold the server meanwhile
				long end = System.currentTimeMillis() + (long) (Double.parseDouble(words[1]) * 1000);
				for (long left; (left = end - System.currentTimeMillis()) > 0; ) wait(left);
				break;
			case "stop":
				plugin.onDisable();
				break;
			default:
				dispatch(console, line.trim());
			}
		} catch (Exception e) {
			print("error: " + e);
		}
	}
}
