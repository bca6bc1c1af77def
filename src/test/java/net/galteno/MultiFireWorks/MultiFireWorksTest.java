/*
 * Each test builds a fresh server in a temporary folder through start(), then feeds it console
 * lines through run() and compares the exact text it printed. Both helpers clear the shared output
 * buffer before they act, so each returns only its own output. start() must come first, because
 * run() needs the server it creates. Players, menus and config.yml then persist between run()
 * calls within a test, which lets later steps depend on earlier ones.
 */
package net.galteno.MultiFireWorks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.inventory.Inventory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Loads the plug-in as the stand-in server in stubs/ does (plugin.yml, onEnable, its listeners)
 * and drives it with console lines, as README.md describes.
 */
public class MultiFireWorksTest {
	/**
	 * JUnit gives each test a new root and deletes it afterwards, so no test sees another's
	 * config.yml.
	 */
	@Rule
	public TemporaryFolder folder=new TemporaryFolder();
	/**
	 * The server prints every message and launch here, and start and run reset it first.
	 */
	private final ByteArrayOutputStream out=new ByteArrayOutputStream();
	/**
	 * Only start() sets this field, and run() needs it.
	 */
	private Server server;
	
	/**
	 * The server passes the plug-in the data folder plugins/<name>/, and plugin.yml names the
	 * plug-in MultiFireWorks.
	 */
	private File config() {
		return new File(folder.getRoot(), "plugins/MultiFireWorks/config.yml");
	}
	
	/** Starts the server, with config.yml holding the given lines first, and returns what it printed. */
	private String start(String... config) throws Exception {
		// With no lines, the file is left untouched, so a second start() in the same test reads
		// what the first one wrote.
		if(config.length>0){
			// The folder does not exist until the plug-in's first enable.
			config().getParentFile().mkdirs();
			Files.write(config().toPath(), Arrays.asList(config));
		}
		out.reset();
		// Constructing the server enables the plug-in, so the enable message lands in the buffer,
		// and autoflush writes each println at once.
		server=new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
		return out.toString("UTF-8");
	}
	
	/** Runs console lines and returns what they printed. */
	private String run(String... lines) throws Exception {
		out.reset();
		// handle() is synchronized on the server, so the lines run one after another on this
		// thread.
		for(String line:lines) server.handle(line);
		return out.toString("UTF-8");
	}
	
	@Test
	public void enableWritesMissingKeysAndSavesOnlyOnChange() throws Exception {
		assertEquals("[MultiFireWorks] MultiFireWorks 1.0 is Enable!\n", start());
		String written=new String(Files.readAllBytes(config().toPath()), "UTF-8");
		// Each key is checked as plain text, and the block-style list matches the BLOCK flow style
		// that save() dumps with.
		for(String key:new String[]{"Title: Firework maker", "enable: true", "clearInventory: false", "slot: 8", "itemID: '401:0'", "displayName: '&bFirework'", "Lore: Click the Firework:to create custom Firework", "Delay: 5", "Delay: 15", "AllowedWords:\n- world\n- world_nether"}){
			assertTrue(key, written.contains(key));
		}
		// A new save would rewrite the file from parsed YAML and drop this comment, so the comment
		// surviving the restart shows that nothing was saved.
		Files.write(config().toPath(), "# unchanged\n".getBytes("UTF-8"), StandardOpenOption.APPEND);
		start();
		assertTrue(new String(Files.readAllBytes(config().toPath()), "UTF-8").contains("# unchanged"));
		// The stop line calls onDisable.
		assertEquals("[MultiFireWorks] MultiFireWorks 1.0 is Disable!\n", run("stop"));
	}
	
	@Test
	public void fireworkCommandOpensTheMenuThePlayerMayUse() throws Exception {
		start();
		// An op passes every permission check, so Alex gets the 54-slot full menu.
		assertEquals("Alex opens 'Firework maker' (54 slots)\n", run("op Alex", "join Alex", "as Alex firework"));
		// With the command and mini permissions only, Bea gets the 27-slot menu.
		assertEquals("Bea opens 'Firework maker' (27 slots)\n", run("perm Bea MultiFireWorks.commands.firework", "perm Bea MultiFireWorks.miniInventory", "join Bea", "as Bea firework"));
	}
	
	@Test
	public void fitemGivesTheConfiguredItem() throws Exception {
		start();
		// The click picks the join item up
		assertEquals("Alex's inventory:\n", run("join Alex", "click Alex 8", "show Alex"));
		// The Lore value is split at its colon into two lines, and &b becomes §b.
		assertEquals("Alex's inventory:\n  8: 1 FIREWORK:0 '§bFirework' [Click the Firework, to create custom Firework]\n", run("fitem Alex", "show Alex"));
	}
	
	@Test
	public void joiningGivesTheItem() throws Exception {
		start();
		assertEquals("Alex's inventory:\n  8: 1 FIREWORK:0 '§bFirework' [Click the Firework, to create custom Firework]\n", run("join Alex", "show Alex"));
	}
	
	@Test
	public void rightClickingTheItemOpensTheMenu() throws Exception {
		start();
		// heldSlot defaults to 0, which is empty, so the right-click opens nothing.
		assertEquals("", run("op Alex", "join Alex", "rightclick Alex"));
		assertEquals("Alex opens 'Firework maker' (54 slots)\n", run("hold Alex 8", "rightclick Alex"));
	}
	
	@Test
	public void fullMenuLaunchesTheChosenFirework() throws Exception {
		start();
		run("op Alex", "join Alex", "hold Alex 8", "rightclick Alex");
		// Every click is cancelled, so the buttons stay
		assertTrue(run("click Alex 1", "click Alex 11", "click Alex 20", "click Alex 30", "show Alex").contains("  1: 1 STAINED_CLAY:14 '§cRed Firework Color' [§7Color]\n"));
		// Slot 1 gives red, data 14; slot 11 gives a yellow fade, data 4; slot 20 gives the
		// feather, which is BURST; and slot 30 turns on the trail. The firework launches at the
		// join location and the menu closes.
		assertEquals("firework launched in world at 0.0, 64.0, 0.0: [BURST colours [RED] fade [YELLOW] trail true flicker false]\nAlex closes 'Firework maker'\n", run("click Alex 49"));
	}
	
	@Test
	public void fullMenuClearsRefusesAnIncompleteChoiceAndLaunchesARandomOne() throws Exception {
		start();
		run("op Alex", "join Alex", "hold Alex 8", "rightclick Alex");
		assertEquals("[Alex] §cYou must select color, fade color and shape.\n", run("click Alex 49"));
		// After slot 48, the choices made before it no longer count.
		assertEquals("[Alex] §cYou must select color, fade color and shape.\n", run("click Alex 1", "click Alex 11", "click Alex 20", "click Alex 48", "click Alex 49"));
		// The flicker chosen at slot 32 is gone after slot 53.
		assertTrue(run("click Alex 1", "click Alex 11", "click Alex 20", "click Alex 32", "click Alex 53", "click Alex 49").contains("[BURST colours [RED] fade [YELLOW] trail false flicker false]"));
		// The launch closed the menu, so it has to be reopened. The random button may launch
		// several fireworks, so the pattern accepts one or more.
		assertTrue(run("rightclick Alex", "click Alex 50").matches("(?s)Alex opens [^\n]*\n(firework launched in world [^\n]*\n)+Alex closes 'Firework maker'\n"));
	}
	
	@Test
	public void miniMenuLaunchesTheChosenFirework() throws Exception {
		start();
		run("perm Bea MultiFireWorks.commands.firework", "perm Bea MultiFireWorks.miniInventory", "join Bea", "hold Bea 8", "rightclick Bea");
		assertEquals("[Bea] §cYou must select color and shape.\n", run("click Bea 22"));
		// Slot 21 undoes the colour and shape chosen before it.
		assertEquals("[Bea] §cYou must select color and shape.\n", run("click Bea 3", "click Bea 13", "click Bea 21", "click Bea 22"));
		// Slot 3 gives lime, data 5, and slot 13 gives the skull, which is CREEPER. The mini menu
		// has no fade button, so the fade repeats the colour.
		assertTrue(run("click Bea 3", "click Bea 13", "click Bea 22").contains("[CREEPER colours [LIME] fade [LIME] trail false flicker false]"));
		// The pattern allows exactly one launch line here.
		assertTrue(run("as Bea firework", "click Bea 23").matches("(?s)Bea opens .*\nfirework launched in world .*\nBea closes 'Firework maker'\n"));
	}
	
	@Test
	public void randomButtonCyclesWhileTheMenuIsOpen() throws Exception {
		start();
		// The wait line calls wait(), which releases the server's monitor so scheduled tasks can
		// run during the 1.2 s.
		run("op Alex", "join Alex", "hold Alex 8", "rightclick Alex", "wait 1.2");
		Inventory menu=Bukkit.getPlayer("Alex").open;
		assertNotEquals(14, menu.getItem(50).getDurability());
		// It runs on the server's thread, so it waits while the server is busy
		synchronized(server){
			short busy=menu.getItem(50).getDurability();
			Thread.sleep(600);
			assertEquals(busy, menu.getItem(50).getDurability());
		}
		run("close Alex");
		short data=menu.getItem(50).getDurability();
		// Once the menu is closed, the button keeps its data through the next 1.1 s.
		run("wait 1.1");
		assertEquals(data, menu.getItem(50).getDurability());
	}
	
	@Test
	public void launchHoldsThePlayerForTheDelay() throws Exception {
		// The Full delay is set to 1 second, and the default for every other key is written.
		start("AntiSpam: {Full: {Delay: 1}}");
		// The fullInventory permission alone is enough for the right-click menu, and slot 50
		// launches at random.
		run("perm Bea MultiFireWorks.fullInventory", "join Bea", "hold Bea 8", "rightclick Bea", "click Bea 50");
		assertEquals("[Bea] §cYou can summon firework every 1 seconds\n", run("rightclick Bea"));
		// 25 ticks of 50 ms
		assertEquals("Bea opens 'Firework maker' (54 slots)\n", run("wait 1.5", "rightclick Bea"));
	}
	
	@Test
	public void fireworkTakesTheMenuColoursShapesAndEffects() throws Exception {
		start();
		run("op Alex", "join Alex", "hold Alex 8");
		// Slot 7 gives purple, data 10, through the default branch. Slot 15 gives a navy fade,
		// data 11, slot 22 gives the fireball, which is BALL_LARGE, and slot 31 triples the
		// launch.
		String triple=run("rightclick Alex", "click Alex 7", "click Alex 15", "click Alex 22", "click Alex 31", "click Alex 49");
		// A limit of -1 keeps trailing empty parts, so the part count minus one equals the number
		// of matches, which is 3.
		assertEquals(3, triple.split("\\[BALL_LARGE colours \\[PURPLE\\] fade \\[NAVY\\] trail false flicker false\\]", -1).length-1);
		// Slot 2 gives yellow, slot 14 a blue fade, slot 23 the gold nugget, which is STAR, and
		// slot 32 the flicker.
		assertTrue(run("rightclick Alex", "click Alex 2", "click Alex 14", "click Alex 23", "click Alex 32", "click Alex 49").contains("[STAR colours [YELLOW] fade [BLUE] trail false flicker true]"));
		// Slot 24's item falls to the default branch of getType, which is BALL.
		assertTrue(run("rightclick Alex", "click Alex 4", "click Alex 13", "click Alex 24", "click Alex 49").contains("[BALL colours [GREEN] fade [GREEN] trail false flicker false]"));
	}
	
	@Test
	public void refusesWithoutPermissionPlayerOrArgument() throws Exception {
		start();
		run("join Dan", "hold Dan 8", "perm Cid MultiFireWorks.commands.firework", "join Cid");
		// A bare fitem makes onCommand return false, so the usage is printed. Cid holds only the
		// command permission, which is not enough to use fireworks.
		assertEquals("[console] Only players can use this command.\n[console] /fitem <player>\n[console] §cZed player not found!\n"
				+"[Dan] §cYou aren`t allowed to use this command\n[Dan] §cYou aren`t allowed to use this command\n[Cid] §cYou aren`t allowed to use fireworks\n[Dan] §cYou aren`t allowed to use fireworks\n",
				run("firework", "fitem", "fitem Zed", "as Dan firework", "as Dan fitem Dan", "as Cid firework", "rightclick Dan"));
	}
	
	@Test
	public void oldItemIdIsMigratedAndOtherWorldsRefused() throws Exception {
		// The old numeric itemID 401 is rewritten as '401:0' on enable, and only world is allowed.
		start("onJoin: {addFireWorkItem: {itemID: 401}}", "AllowedWords: [world]");
		assertTrue(new String(Files.readAllBytes(config().toPath()), "UTF-8").contains("itemID: '401:0'"));
		assertEquals("[Alex] §cMultiFireWorks is disabled at this world.\n", run("op Alex", "join Alex world_nether", "hold Alex 8", "rightclick Alex"));
	}
	
	@Test
	public void disabledItemIsNeitherGivenNorHandedOut() throws Exception {
		start("onJoin: {addFireWorkItem: {enable: false}}");
		// With the join item disabled, the player's inventory stays empty and fitem is refused.
		assertEquals("Alex's inventory:\n[console] §cThis option is disable, please check the configuration file!\n", run("join Alex", "show Alex", "fitem Alex"));
	}
}
