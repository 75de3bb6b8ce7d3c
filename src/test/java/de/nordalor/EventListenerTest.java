/*
 * Checks the plug-in's event handling as players join, quit, use hotbar items and click in the
 * menus these open. The typed "hold n" selects hotbar slot n - 1 (hold 5 gives the chest in slot
 * 4, hold 7 the gadget slot 6), "use" acts with the held item, and "click n" clicks slot n of the
 * open menu. Each test starts from Lobby.start with empty plug-in files; the last boots check
 * alone keeps an edited Extras.yml.
 */
package de.nordalor;

import static de.nordalor.Lobby.assertPrinted;
import static de.nordalor.Lobby.PREFIX;
import static de.nordalor.Lobby.describe;
import static de.nordalor.Lobby.items;
import static de.nordalor.Lobby.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

class EventListenerTest {

	/**
	 * The menu a player has open is the top inventory of the view; the bottom one is the player's
	 * own.
	 */
	private static Inventory open(Player player) {
		return player.getOpenInventory().getTopInventory();
	}

	@Test
	void joinGivesTheSpawnItemsTitleMessageAndSidebar() throws Exception {
		StandInServer server = Lobby.start();
		// Alex holds lobby.setup and no lobby is set yet, so he also reads the hint to set one.
		assertPrinted(server.run("join Alex lobby.setup"), "Alex sees the title §b§lDeinServer.de / §eWillkommen",
				"Alex reads: §7[§a+§7] Alex", "Alex reads: §c-----------------------------------",
				"Alex reads: §7Lobby-Location wurde §cnicht §7gefunden", "Alex reads: §7Bitte benutze /setup set Lobby");
		Player alex = server.player("Alex");
		assertEquals(GameMode.ADVENTURE, alex.getGameMode());
		assertEquals(Arrays.asList("COMPASS §eNavigator", "BLAZE_ROD §eSpieler Verstecken | §aSichtbar", "CHEST §5Gadgets",
				"BARRIER §cKein Gadget ausgewählt", "SKULL_ITEM §eExtras"), items(alex.getInventory(), 0, 2, 4, 6, 8));
		// There is no sidebar right at joining; it appears one tick later, after "wait 1".
		assertNull(alex.getScoreboard());
		assertPrinted(run(server, "wait 1", "Alex look"), "Alex sidebar: §b§lDeinServer.de",
				"Alex sidebar 4: §7Online: §b1§7/§b20", "Alex sidebar 2: §7Teamspeak: §b/ts");

		// Bea lacks lobby.setup, so she gets no setup hint even with no lobby set; Chris has it,
		// but by then the lobby exists.
		assertFalse(server.run("join Bea").contains("Bea reads: §7Bitte benutze /setup set Lobby"));
		run(server, "Alex move 10.5 65 20.5", "Alex /setup set Lobby");
		assertFalse(server.run("join Chris lobby.setup").contains("Chris reads: §7Bitte benutze /setup set Lobby"));
		// With a lobby saved, joining places the player at it.
		assertEquals("world 10.50 65.00 20.50", server.player("Chris").getLocation().toString());
	}

	@Test
	void quitTellsTheOthersCountsThemAgainAndEndsTheShield() throws Exception {
		StandInServer server = Lobby.start();
		// Bea opens the gadgets menu from slot 4, picks the VIP shield in its slot 6 and turns it
		// on from hotbar slot 6.
		run(server, "join Alex", "join Bea lobby.useShield", "Bea hold 5", "Bea use", "Bea click 6", "Bea hold 7",
				"Bea use", "wait 1");

		assertPrinted(server.run("Bea quit"), "Alex reads: §7[§c-§7] Bea");
		// Right after the quit the count still includes Bea; it drops to 1 only a tick later.
		assertPrinted(server.run("Alex look"), "Alex sidebar 4: §7Online: §b2§7/§b20");
		assertPrinted(run(server, "wait 1", "Alex look"), "Alex sidebar 4: §7Online: §b1§7/§b20");
		// Bea stood at the spawn 0.50 64.00 0.50; no shield effect there over the next 40 ticks
		// means her shield ended with her quit.
		assertFalse(server.run("wait 40").contains("world shows ENDER_SIGNAL at world 0.50 64.00 0.50"));
	}

	@Test
	void navigatorTeleportsToTheGamesThatHaveALocation() throws Exception {
		StandInServer server = Lobby.start();
		// Game 3 is saved at 5 64 5 and the lobby at 10.5 65 20.5; Alex then uses the compass in
		// slot 0 without any hold.
		run(server, "join Alex lobby.setup", "Alex move 5 64 5", "Alex /setup set 3", "Alex move 10.5 65 20.5",
				"Alex /setup set Lobby", "Alex move 0 64 0", "Alex use");
		Inventory menu = open(server.player("Alex"));
		assertEquals("§eSpielmodi", menu.getName());
		assertEquals(27, menu.getSize());
		assertEquals("NETHER_STAR §aSpawn", describe(menu.getItem(13)));
		// Menu slots of Game1 to Game6 in order, so slots[game - 1] is the slot of that game
		// number.
		int[] slots = { 2, 10, 20, 6, 16, 24 };
		for (int game = 1; game <= 6; game++) {
			assertEquals("BARRIER §aGame" + game, describe(menu.getItem(slots[game - 1])));
			// Only game 3 has a location, so only its lore is null; the others show their ID, e.g.
			// ID 1 for slot 2.
			assertEquals(game == 3 ? null : Collections.singletonList("§cKeine Location zugewiesen (ID: " + game + ")"),
					menu.getItem(slots[game - 1]).getItemMeta().getLore());
		}

		// Slot 20 is game 3, slot 2 is game 1 without a location, and slot 13 is the spawn item
		// that leads to the lobby.
		assertPrinted(server.run("Alex click 20"), "Alex is teleported to world 5.00 64.00 5.00",
				"Alex reads: " + PREFIX + "§7Du hast dich zu §aGame3 §7teleportiert");
		assertPrinted(server.run("Alex click 2"), "Alex reads: " + PREFIX + "§cKeine Location zugewiesen");
		assertPrinted(server.run("Alex click 13"), "Alex is teleported to world 10.50 65.00 20.50");

		// A plain compass in slot 1, held with "hold 2", opens the same menu, so neither slot 0
		// nor the item's name is needed.
		server.player("Alex").getInventory().setItem(1, new ItemStack(Material.COMPASS));
		assertPrinted(run(server, "Alex hold 2", "Alex use"), "Alex opens §eSpielmodi (27 slots)");
	}

	@Test
	void playerHiderHidesAndShowsEveryone() throws Exception {
		StandInServer server = Lobby.start();
		run(server, "join Alex", "join Bea", "Alex hold 3");
		Player alex = server.player("Alex");

		assertPrinted(server.run("Alex use"), "Alex reads: " + PREFIX + "§7Die Spieler sind nun §cVersteckt§7!");
		assertEquals("STICK §eSpieler Verstecken | §cUnsichtbar", describe(alex.getInventory().getItem(2)));
		// Hiding covers every player, Alex himself included, and a player who joins later.
		assertPrinted(server.run("Alex look"), "Alex does not see Alex", "Alex does not see Bea");
		assertPrinted(run(server, "join Chris", "Alex look"), "Alex does not see Chris");

		assertPrinted(server.run("Alex use"), "Alex reads: " + PREFIX + "§7Die Spieler sind nun §aSichtbar§7!");
		assertEquals("BLAZE_ROD §eSpieler Verstecken | §aSichtbar", describe(alex.getInventory().getItem(2)));
		assertFalse(server.run("Alex look").contains("Alex does not see Bea"));
	}

	@Test
	void gadgetsMenuGivesAGadgetOnlyWithItsPermission() throws Exception {
		StandInServer server = Lobby.start();
		// Only Alex has lobby.jumpboost; both open the gadgets menu from hotbar slot 4.
		run(server, "join Alex lobby.jumpboost", "join Bea", "Alex hold 5", "Alex use", "Bea hold 5", "Bea use");
		Player alex = server.player("Alex");
		Inventory menu = open(alex);
		assertEquals("§5Gadgets", menu.getName());
		assertEquals(9, menu.getSize());
		assertEquals(Arrays.asList("FEATHER §eJump-Boost", "FISHING_ROD §eEnterhaken", "FIREWORK §eJetPack",
				"EYE_OF_ENDER §eVIP-Schild", "BARRIER §cAktuelles Gadget entfernen"), items(menu, 0, 2, 4, 6, 8));

		// Picking a gadget closes the menu and puts the gadget in hotbar slot 6.
		assertPrinted(server.run("Alex click 0"), "Alex closes §5Gadgets");
		assertEquals("FEATHER §eJump-Boost", describe(alex.getInventory().getItem(6)));
		assertPrinted(server.run("Bea click 0"), "Bea reads: " + PREFIX + "§cKeine Rechte");
		assertEquals("BARRIER §cKein Gadget ausgewählt", describe(server.player("Bea").getInventory().getItem(6)));

		// Slot 8 of the gadgets menu turns the gadget slot back into the barrier.
		run(server, "Alex use", "Alex click 8");
		assertEquals("BARRIER §cKein Gadget ausgewählt", describe(alex.getInventory().getItem(6)));
	}

	@Test
	void gadgetsJumpFlyAndPullTowardTheHook() throws Exception {
		StandInServer server = Lobby.start();
		run(server, "join Alex lobby.jumpboost lobby.jetpack", "Alex hold 5", "Alex use", "Alex click 0", "Alex hold 7");
		Player alex = server.player("Alex");

		// Jump-Boost pushes straight up at 1.5; slot 6 then shows a waiting barrier, still there
		// after 39 ticks, with the feather back after the 40th.
		assertPrinted(server.run("Alex use"), "Alex is pushed with velocity 0.00 1.50 0.00");
		assertEquals("BARRIER §cBitte Warten", describe(alex.getInventory().getItem(6)));
		server.run("wait 39");
		assertEquals("BARRIER §cBitte Warten", describe(alex.getInventory().getItem(6)));
		server.run("wait 1");
		assertEquals("FEATHER §eJump-Boost", describe(alex.getInventory().getItem(6)));

		// Slot 4 of the menu is the JetPack; yaw 90 faces -x by Location.getDirection, so the push
		// is -1.00 along x with 0.40 upward.
		run(server, "Alex hold 5", "Alex use", "Alex click 4", "Alex hold 7", "Alex move 0.5 64 0.5 90 0");
		assertPrinted(server.run("Alex use"), "Alex is pushed with velocity -1.00 0.40 0.00");

		// A hook at y 70 gives no push, while one at Alex's height of 64 pulls him toward it: +x
		// for a hook at x 5.5, -x for one at -4.5.
		assertEquals(Collections.emptyList(), server.run("Alex fish FAILED_ATTEMPT 5.5 70 0.5"));
		server.run("Alex fish FAILED_ATTEMPT 5.5 64 0.5");
		assertTrue(alex.getVelocity().getX() > 1, alex.getVelocity().toString());
		server.run("Alex fish IN_GROUND -4.5 64 0.5");
		assertTrue(alex.getVelocity().getX() < -1, alex.getVelocity().toString());
	}

	@Test
	void extrasPutAHatOnAndTakeItOff() throws Exception {
		StandInServer server = Lobby.start();
		// Hold 9 selects slot 8, the Extras head.
		run(server, "join Alex", "Alex hold 9", "Alex use");
		Player alex = server.player("Alex");
		Inventory menu = open(alex);
		assertEquals("§eExtras", menu.getName());
		assertEquals(27, menu.getSize());
		assertEquals(Arrays.asList("GOLD_HELMET §eBlock-Hüte", "LEATHER_BOOTS §bEffekt-Schuhe"), items(menu, 12, 14));

		server.run("Alex click 12");
		Inventory hats = open(alex);
		assertEquals("§eBlock-Hüte", hats.getName());
		assertEquals(Collections.nCopies(12, "STONE §eStein-Hut"), items(hats, 1, 3, 5, 7, 9, 11, 15, 17, 19, 21, 23, 25));
		assertEquals("BARRIER §cHut entfernen", describe(hats.getItem(13)));
		server.run("Alex click 1");
		assertEquals(Material.STONE, alex.getInventory().getHelmet().getType());

		// The hats menu is reached again through the Extras menu, and its slot 13 takes the hat
		// off.
		run(server, "Alex use", "Alex click 12", "Alex click 13");
		assertNull(alex.getInventory().getHelmet());
	}

	@Test
	void effectBootsNeedTheirPermissionAndLeaveEffects() throws Exception {
		StandInServer server = Lobby.start();
		// The permission lobby.CloudBoots is spelled with capitals.
		run(server, "join Alex lobby.CloudBoots", "join Bea", "Alex hold 9", "Alex use", "Alex click 14");
		Player alex = server.player("Alex");
		Inventory menu = open(alex);
		assertEquals("§bEffekt-Schuhe", menu.getName());
		assertEquals(Arrays.asList("LEATHER_BOOTS §bWolken-Schuhe", "LEATHER_BOOTS §6Feuer-Schuhe",
				"BARRIER §cAktuelle Schuhe entfernen", "LEATHER_BOOTS §7Rauch-Schuhe", "LEATHER_BOOTS §dLiebes-Schuhe"),
				items(menu, 9, 11, 13, 15, 17));

		// Removing with no boots on gives its own message instead of the removal line.
		assertPrinted(server.run("Alex click 13"), "Alex reads: " + PREFIX + "§cDu trägst keine Schuhe");
		assertPrinted(server.run("Alex click 9"), "Alex reads: " + PREFIX + "§7Du trägst nun die §bWolken-Schuhe");
		assertEquals("LEATHER_BOOTS §bWolken-Schuhe", describe(alex.getInventory().getBoots()));
		// The cloud shows at the spot Alex leaves, 0.50 64.00 0.50, not at 1 64 1 where he goes.
		assertPrinted(server.run("Alex move 1 64 1"), "Alex sees CLOUD at world 0.50 64.00 0.50");
		run(server, "Alex use", "Alex click 14");
		assertPrinted(server.run("Alex click 13"), "Alex reads: " + PREFIX + "§7Du trägst nun §ckeine §7Schuhe mehr");
		assertNull(alex.getInventory().getBoots());

		run(server, "Bea hold 9", "Bea use", "Bea click 14");
		assertPrinted(server.run("Bea click 9"), "Bea reads: " + PREFIX + "§cKeine Rechte");
		assertNull(server.player("Bea").getInventory().getBoots());

		// Renames the boots in Extras.yml, then starts a new server without Lobby.start, so the
		// edited file is kept.
		Path extras = Paths.get("plugins/LobbySystem/Extras.yml");
		Files.write(extras, new String(Files.readAllBytes(extras), StandardCharsets.UTF_8)
				.replace("&bWolken-Schuhe", "&bCloud-Boots").getBytes(StandardCharsets.UTF_8));
		server = new StandInServer();
		run(server, "join Alex lobby.CloudBoots", "Alex hold 9", "Alex use", "Alex click 14");
		// The menu takes the new name from the file, while the chat line below keeps the old one
		// and the effect still plays.
		assertEquals("LEATHER_BOOTS §bCloud-Boots", describe(open(server.player("Alex")).getItem(9)));
		assertPrinted(server.run("Alex click 9"), "Alex reads: " + PREFIX + "§7Du trägst nun die §bWolken-Schuhe");
		assertPrinted(server.run("Alex move 1 64 1"), "Alex sees CLOUD at world 0.50 64.00 0.50");
	}

	@Test
	void lobbyIsProtectedOutsideTheBuildmode() throws Exception {
		StandInServer server = Lobby.start();
		server.run("join Alex lobby.buildmode");
		// Outside build mode each of these is cancelled, even for a holder of lobby.buildmode.
		for (String event : new String[] { "break", "place", "damage", "hunger", "pickup" }) {
			assertPrinted(server.run("Alex " + event), "Alex " + event + ": cancelled");
		}
		server.run("Alex /buildmode on");
		// In build mode only break, place and pickup are checked again, and all three are allowed.
		for (String event : new String[] { "break", "place", "pickup" }) {
			assertPrinted(server.run("Alex " + event), "Alex " + event + ": allowed");
		}
		// A kick with the flying message is cancelled, while the Spam kick goes through and Alex
		// is gone.
		assertPrinted(server.run("Alex kick Flying is not enabled on this server"), "Alex kick: cancelled");
		assertPrinted(server.run("Alex kick Spam"), "Alex kick: allowed");
		assertNull(server.player("Alex"));
	}
}
