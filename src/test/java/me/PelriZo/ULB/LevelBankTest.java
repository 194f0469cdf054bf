/*
 * Drives the whole plug-in through text: each test hands run a list of action lines, StandInServer
 * reads them one by one, and the test checks what players and the console were sent and the YAML
 * left in the plug-in folder. The reader inside run keeps each "snapshot" line from the server and
 * copies playerData.yml into snapshots at that moment, which shows which action wrote the banks.
 * Files written between run calls in one method act as edited configuration for the next start.
 */
package me.PelriZo.ULB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * Each run starts the stand-in server on a temporary folder, which loads the plug-in from its
 * plugin.yml afresh, plays the actions and stops it. "snapshot" keeps playerData.yml as it is then.
 */
public class LevelBankTest {
	
	/**
	 * The messages.yml prefix with each & turned into §; the checks also expect the §c the plug-in
	 * adds after it, so a message with its own colour shows as §c§a or §c§c.
	 */
	private static final String PREFIX = "§7[§aLevelBank§7] ";
	private static final String NO_PERMISSION = "§cYou do not have permission to use this option.";
	/**
	 * Printed when the main menu opens; the dot keeps the "| Deposit" and "| Withdraw" titles from
	 * matching, so counting it counts main menus only.
	 */
	private static final String MAIN = "inventory §aLevel Bank.\n";
	
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	/**
	 * Kept across all run calls of one method: index n is the file at the n-th snapshot line.
	 */
	private final List<String> snapshots = new ArrayList<>();
	
	private String run(String... actions) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		BufferedReader in = new BufferedReader(new StringReader(String.join("\n", actions))) {
			@Override
			public String readLine() throws IOException {
				String line = super.readLine();
				// The copy is taken when the server asks for the next action, so it holds what the
				// earlier actions wrote; the snapshot line itself is never passed on.
				if (!"snapshot".equals(line)) {
					return line;
				}
				snapshots.add(LevelBankTest.this.read("playerData.yml"));
				// Recursing lets snapshot lines follow one another, and a final snapshot still
				// ends the input with null.
				return readLine();
			}
		};
		// The plug-in is loaded from target/classes, so the main code must be compiled there
		// first; the UTF-8 stream flushes each line, so § survives into the returned text.
		new StandInServer().run(dir.getRoot(), new File("target/classes"), in, new PrintStream(out, true, "UTF-8"));
		return out.toString("UTF-8");
	}
	
	private File file(String name) {
		return new File(dir.getRoot(), "plugins/LevelBank/" + name);
	}
	
	private String read(String name) throws IOException {
		return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
	}
	
	private void write(String name, String text) throws IOException {
		Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
	
	@Test
	public void startWritesDefaultsAndUsesEditedMessages() throws Exception {
		run();
		assertEquals("firstmsg: true\nusemaincmd: true\n", read("config.yml"));
		String messages = read("messages.yml");
		assertTrue(messages.contains("prefix: '&7[&aLevelBank&7] '\n"));
		assertTrue(messages.contains("Sign:\n  Line_0: '&7[&aLBank&7]'\n"));
		assertTrue(messages.contains("NoPermission: '&cYou do not have permission to use this option.'\n"));
		assertEquals("Data: {}\n", read("playerData.yml"));
		
		// The edited text is used on the next start: "&cNo way" reaches Steve as §c§cNo way, the
		// plug-in's §c followed by the file's own.
		write("messages.yml", messages.replace("&cYou do not have permission to use this option.", "&cNo way"));
		assertTrue(run("join Steve", "Steve /bl open").contains("[Steve] " + PREFIX + "§c§cNo way\n"));
	}
	
	@Test
	public void firstJoinMakesBankAndGreetsOnce() throws Exception {
		String out = run("join Steve", "quit Steve", "join Steve");
		// 5627d is the first five characters of Steve's UUID checked below; join, quit, join
		// greets once, so only a first join greets.
		assertEquals(1, out.split("Account: §c5627d").length - 1);
		assertTrue(read("playerData.yml").contains("5627dd98-e6be-3c21-b8a8-e92344183641:\n    Owner: 5627dd98-e6be-3c21-b8a8-e92344183641\n    Level: 0\n"));
		
		// firstmsg false drops the greeting but not the bank, and the start adds the missing
		// usemaincmd key back.
		write("config.yml", "firstmsg: false\n");
		assertFalse(run("join Alex").contains("Account"));
		assertTrue(read("playerData.yml").contains("Owner: 36532"));
		assertTrue(read("config.yml").contains("usemaincmd: true"));
		
		// Bob46 and Carl272 share the account 17e26; the second join keeps the first one's bank.
		out = run("join Bob46", "op Bob46", "level Bob46 4", "Bob46 /bl open", "click Bob46 3", "click Bob46 8",
				"join Carl272", "Bob46 /bl open");
		// Carl272's join leaves the 4 levels Bob46 put into the shared account.
		assertTrue(out.contains("§7Account number: §c17e26, §7Level deposited: §c4]"));
		assertTrue(run("join Bob46", "op Bob46", "Bob46 /bl open").contains("Level deposited: §c4]"));
	}
	
	@Test
	public void openShowsMainMenuWithAccount() throws Exception {
		String out = run("join Steve", "op Steve", "Steve /bl open", "Steve /banklevel open", "join Bob", "Bob /bl open",
				"join Alex", "op Alex", "Alex /bl open");
		// Three main menus: Steve through both bl and banklevel, and op Alex; Bob is refused
		// instead.
		assertEquals(3, out.split(MAIN).length - 1);
		// Relies on Bukkit's player map still holding Steve after run returns; slot 4 of his open
		// menu carries the account number.
		assertTrue(Bukkit.getPlayer("Steve").open.getItem(4).toString().contains("§c5627d"));
		assertTrue(out.contains("[Steve] slot 3 BOOK_AND_QUILL x1 §aDeposit [§7Deposit the, §7amount of level, §7you want to store.]\n"
				+ "[Steve] slot 4 COBBLE_WALL x1 §aINFO [§7Account number: §c5627d, §7Level deposited: §c0]\n"));
		assertTrue(out.contains("[Bob] " + PREFIX + "§c" + NO_PERMISSION));
		
		write("config.yml", "usemaincmd: false\n");
		assertFalse(run("join Steve", "op Steve", "Steve /bl open").contains("inventory"));
	}
	
	@Test
	public void enviarMovesLevelsOrSaysWhyNot() throws Exception {
		String out = run("join Steve", "join Alex", "join Carl", "level Steve 10", "level Carl 3", "perm Steve LevelBank.Give",
				"Steve /bl enviar 4 Alex", "Steve /bl enviar 1 Steve", "Steve /bl enviar x Alex", "Steve /bl enviar 1 Bob",
				"Steve /bl enviar 7 Alex", "Steve /bl enviar 0 Alex", "Carl /bl enviar 1 Alex", "perm Carl LevelBank.op",
				"Carl /bl enviar 2 Alex");
		// Steve at 10 sends 4: he drops to 6 and Alex rises from 0 to 4, then the sender hears
		// ORB_PICKUP and the receiver LEVEL_UP.
		assertTrue(out.contains("[Steve] level 6\n[Alex] level 4\n[Steve] sound ORB_PICKUP\n[Alex] sound LEVEL_UP\n"));
		assertTrue(out.contains("[Steve] " + PREFIX + "§c§a4 levels have been sent to Alex!\n"));
		assertTrue(out.contains("[Alex] " + PREFIX + "§c§aSteve has sent you 4 levels!\n"));
		assertTrue(out.contains("[Steve] " + PREFIX + "§cYou can not send levels to yourself!\n"));
		assertTrue(out.contains("[Steve] " + PREFIX + "§c§cx must be a numeric value!\n"));
		assertTrue(out.contains("[Steve] " + PREFIX + "§c§cThis player not is online!\n"));
		assertEquals(2, out.split("You not have the levels necessary!").length - 1);
		// Only two level lines for Steve, the 10 he was given and the 6 after the one send that
		// worked, so refused sends leave levels alone.
		assertEquals(2, out.split("\\[Steve\\] level").length - 1);
		// With LevelBank.op Carl's send goes through: his 3 drops to 1 and Alex's 4 rises to 6.
		assertTrue(out.endsWith("[Carl] level 1\n[Alex] level 6\n[Carl] sound ORB_PICKUP\n[Alex] sound LEVEL_UP\n"
				+ "[Carl] " + PREFIX + "§c§a2 levels have been sent to Alex!\n"
				+ "[Alex] " + PREFIX + "§c§aCarl has sent you 2 levels!\n"));
	}
	
	@Test
	public void reloadWritesBanksForOpOnly() throws Exception {
		String out = run("join Bob", "join Steve", "op Steve", "level Steve 5", "Steve /bl open", "click Steve 3",
				"click Steve 5", "Bob /bl reload", "snapshot", "Steve /bl reload", "snapshot");
		assertTrue(out.contains("[Bob] " + PREFIX + "§c" + NO_PERMISSION));
		assertTrue(out.contains("[Steve] " + PREFIX + "§c§aConfig reloaded!\n"));
		// After Bob's refused reload the file still shows Level: 0, since the 4 Steve put in was
		// held only in memory; Steve's reload then writes Level: 4.
		assertTrue(snapshots.get(0).contains("5627dd98-e6be-3c21-b8a8-e92344183641:\n    Owner: 5627dd98-e6be-3c21-b8a8-e92344183641\n    Level: 0\n"));
		assertTrue(snapshots.get(1).contains("5627dd98-e6be-3c21-b8a8-e92344183641:\n    Owner: 5627dd98-e6be-3c21-b8a8-e92344183641\n    Level: 4\n"));
	}
	
	@Test
	public void otherArgumentsShowHelpAndConsoleIsRefused() throws Exception {
		String out = run("join Steve", "Steve /bl", "Steve /bl a b", "Steve /bl open now", "console bl open");
		// Help shows for no argument, for two unknown words and for open with an extra word.
		assertEquals(3, out.split("Comandos disponibles").length - 1);
		assertTrue(out.endsWith("[console] " + PREFIX + "§c§cOnly players can use this command.\n"));
	}
	
	@Test
	public void mainMenuButtonsOpenMenusAndClose() throws Exception {
		String out = run("join Steve", "op Steve", "Steve /bl open", "click Steve 3", "Steve /bl open", "click Steve 5",
				"Steve /bl open", "click Steve 4", "click Steve 8", "join Bob", "perm Bob BankExp.Deposit",
				"perm Bob BankExp.Sign", "sign Bob [lbank]", "rightclick Bob", "click Bob 3", "click Bob 5");
		// Main-menu slot 3 opens Deposit, slot 5 opens Withdraw and slot 8 closes the inventory.
		assertTrue(out.contains("[Steve] sound CHEST_OPEN\n[Steve] inventory §aLevel Bank | Deposit\n"));
		assertTrue(out.contains("[Steve] sound CHEST_OPEN\n[Steve] inventory §aLevel Bank | Withdraw\n"));
		assertTrue(out.contains("[Steve] sound CHEST_OPEN\n[Steve] inventory closed\n[Steve] sound CHEST_CLOSE\n"));
		// Bob, holding only the BankExp nodes, gets the menu from a sign, but both buttons refuse
		// him.
		assertTrue(out.endsWith("[Bob] sound CHEST_OPEN\n[Bob] " + PREFIX + "§c" + NO_PERMISSION + "\n[Bob] " + PREFIX + "§c"
				+ NO_PERMISSION + "\n"));
	}
	
	@Test
	public void depositMenuMovesLevelsIntoBank() throws Exception {
		String out = run("join Steve", "op Steve", "level Steve 20", "Steve /bl open", "click Steve 3", "click Steve 3",
				"click Steve 3", "click Steve 8", "click Steve 8", "click Steve 9", "join Alex", "perm Alex LevelBank.Deposit",
				"level Alex 5", "Alex /bl open", "click Alex 3", "click Alex 7");
		// From 20, the two slot-8 clicks leave 4 and then 0, and slot 9 returns to the main menu;
		// the bank then holds 20, so no level was lost or doubled.
		assertTrue(out.contains("[Steve] level 4\n[Steve] sound ORB_PICKUP\n[Steve] sound BURP\n[Steve] level 0\n"
				+ "[Steve] sound ORB_PICKUP\n[Steve] sound BURP\n[Steve] " + MAIN));
		assertTrue(out.contains("[Steve] slot 4 COBBLE_WALL x1 §aINFO [§7Account number: §c5627d, §7Level deposited: §c20]\n"));
		assertTrue(out.endsWith("[Alex] " + PREFIX + "§c" + NO_PERMISSION + "\n[Alex] sound BURP\n"));
	}
	
	@Test
	public void withdrawMenuMovesLevelsBack() throws Exception {
		String out = run("join Steve", "op Steve", "level Steve 20", "Steve /bl open", "click Steve 3", "click Steve 3",
				"Steve /bl open", "click Steve 5", "click Steve 4", "click Steve 3", "click Steve 8", "click Steve 8",
				"click Steve 9", "join Alex", "op Alex", "level Alex 1", "Alex /bl open", "click Alex 3", "click Alex 7");
		// While withdrawing, Steve's level climbs to 12 and then to 20, so the second click took
		// the 8 still banked and the file ends at Level: 0.
		assertTrue(out.contains("[Steve] level 12\n[Steve] sound ORB_PICKUP\n[Steve] sound BURP\n[Steve] level 20\n"
				+ "[Steve] sound ORB_PICKUP\n[Steve] sound BURP\n[Steve] " + MAIN));
		assertTrue(read("playerData.yml").contains("Level: 0\n"));
		assertFalse(read("playerData.yml").contains("Level: 8\n"));
		
		out = run("join Alex", "perm Alex LevelBank.Deposit", "Alex /bl open", "click Alex 5", "click Alex 7");
		assertTrue(out.endsWith("[Alex] " + PREFIX + "§c" + NO_PERMISSION + "\n[Alex] sound BURP\n"));
	}
	
	@Test
	public void bankSignIsWrittenAndOpensMenu() throws Exception {
		String out = run("join Steve", "sign Steve [lbank]|x", "perm Steve BankExp.Sign", "sign Steve [LBank]",
				"rightclick Steve", "perm Steve BankExp.Deposit", "rightclick Steve");
		// Without BankExp.Sign the typed lines stay and missing ones are empty; | separates the
		// four sign lines in both the action and the print.
		assertTrue(out.contains("[Steve] " + PREFIX + "§c" + NO_PERMISSION + "\n[Steve] sign [lbank]|x||\n"));
		// With it the tag becomes the coloured Line_0 plus three hint lines; right clicking opens
		// the main menu only once BankExp.Deposit is held.
		assertTrue(out.contains("[Steve] sign §7[§aLBank§7]|§bRight click|§bto open the|§bmenu bank.\n[Steve] " + PREFIX
				+ "§c" + NO_PERMISSION + "\n[Steve] " + MAIN));
	}
	
	@Test
	public void quitKickAndStopSaveBanksForRestart() throws Exception {
		run("join Steve", "join Alex", "join Carl", "op Steve", "op Alex", "op Carl", "level Steve 8", "level Alex 2",
				"level Carl 1", "Steve /bl open", "click Steve 3", "click Steve 4", "snapshot", "quit Steve", "snapshot",
				"Alex /bl open", "click Alex 3", "click Alex 6", "snapshot", "kick Alex", "snapshot", "Carl /bl open",
				"click Carl 3", "click Carl 7");
		// Steve's 8 banked levels reach the file only when he quits.
		assertFalse(snapshots.get(0).contains("Level: 8"));
		assertTrue(snapshots.get(1).contains("Level: 8"));
		assertFalse(snapshots.get(2).contains("Level: 2"));
		// Alex's kick writes his 2 while Carl's 1 is still absent; the server stop at the end of
		// the run writes it.
		assertTrue(snapshots.get(3).contains("Level: 2") && !snapshots.get(3).contains("Level: 1"));
		assertTrue(read("playerData.yml").contains("Level: 1"));
		
		// A fresh start reads every bank back.
		String out = run("join Steve", "join Alex", "join Carl", "op Steve", "op Alex", "op Carl", "Steve /bl open",
				"Alex /bl open", "Carl /bl open");
		assertTrue(out.contains("§7Account number: §c5627d, §7Level deposited: §c8]"));
		assertTrue(out.contains("§7Account number: §c36532, §7Level deposited: §c2]"));
		assertTrue(out.contains("Level deposited: §c1]"));
	}
}
