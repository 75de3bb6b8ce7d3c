/*
 * Drives the plug-in's commands through the console server by typed lines. It checks the chat
 * lines, game modes, inventories and Spawns.yml values they produce. Each test begins with
 * Lobby.start, which empties plugins/LobbySystem, so no spawn or setting carries over between
 * tests; players get permissions only from the names listed after "join".
 */
package de.nordalor;

import static de.nordalor.Lobby.PREFIX;
import static de.nordalor.Lobby.assertPrinted;
import static de.nordalor.Lobby.items;
import static de.nordalor.Lobby.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

class CommandsTest {

	/**
	 * Reads Spawns.yml from disk on each call, so the values are what the plug-in has written; a
	 * missing file gives an empty configuration.
	 */
	private static FileConfiguration spawns() {
		return YamlConfiguration.loadConfiguration(new File("plugins/LobbySystem/Spawns.yml"));
	}

	@Test
	void setupSetsTheLobbyAndGamesOnlyWithItsPermission() throws Exception {
		StandInServer server = Lobby.start();
		// Alex stands at 10.5 65 20.5 with yaw 90 and pitch 0, the numbers the saved spots below
		// must hold.
		run(server, "join Alex lobby.setup", "join Bea", "Alex move 10.5 65 20.5 90 0");

		assertPrinted(server.run("Alex /setup set Lobby"), "Alex reads: " + PREFIX + "§7Du hast den §aLobby-Spawn §7gesetzt");
		assertPrinted(server.run("Alex /setup set 3"), "Alex reads: " + PREFIX + "§7Du hast §e3 §7gesetzt");
		assertPrinted(run(server, "Bea move 1 64 1", "Bea /setup set Lobby"), "Bea reads: " + PREFIX + "§cKeine Rechte");
		// A line with no player name comes from the console, which the command turns away with a
		// single message.
		assertEquals(Collections.singletonList(PREFIX + "§cNur Spieler können diesen Befehl nutzen"),
				server.run("/setup set Lobby"));

		FileConfiguration spawns = spawns();
		assertEquals("world", spawns.getString("Lobby.world"));
		assertEquals(Arrays.asList(10.5, 65.0, 20.5, 90.0), Arrays.asList(spawns.getDouble("Lobby.x"),
				spawns.getDouble("Lobby.y"), spawns.getDouble("Lobby.z"), spawns.getDouble("Lobby.yaw")));
		// Game 3 was set from the same spot as the lobby, so its x is also 10.5; its section key
		// is "3", as given in "/setup set 3".
		assertEquals(10.5, spawns.getDouble("3.x"));

		File file = new File("plugins/LobbySystem/Spawns.yml");
		// Replacing the file with a folder of the same name leaves the plug-in nothing it can
		// write to, so the command must report the failed save instead of the success line.
		file.delete();
		file.mkdir();
		assertEquals(Collections.singletonList("Alex reads: " + PREFIX + "§cDie Location konnte nicht gespeichert werden"),
				server.run("Alex /setup set Lobby"));
	}

	@Test
	void lobbyAndHubTeleportToTheLobbyOnceItIsSet() throws Exception {
		StandInServer server = Lobby.start();
		run(server, "join Alex lobby.setup", "Alex move 3 64 3");
		// Before a lobby is set, /lobby prints nothing: no teleport and no effect.
		assertEquals(Collections.emptyList(), server.run("Alex /lobby"));

		run(server, "Alex move 10.5 65 20.5", "Alex /setup set Lobby");
		for (String command : new String[] { "/lobby", "/hub" }) {
			// Alex is moved away on each pass, so the teleport back to 10.5 65 20.5 is seen for
			// each command on its own.
			server.run("Alex move 3 64 3");
			assertEquals(Arrays.asList("Alex is teleported to world 10.50 65.00 20.50",
					"Alex sees ENDER_SIGNAL at world 10.50 65.00 20.50"), server.run("Alex " + command));
		}
	}

	@Test
	void tsShowsTheTeamspeakAddress() throws Exception {
		StandInServer server = Lobby.start();
		server.run("join Alex");
		assertEquals(Collections.singletonList("Alex reads: §7[§eTeamspeak§7] §dDeinServer.de"), server.run("Alex /ts"));
	}

	@Test
	void lobbyhelpListsTheCommands() throws Exception {
		StandInServer server = Lobby.start();
		server.run("join Alex");
		// One call prints eight lines; the second call checks one of them.
		assertEquals(8, server.run("Alex /lobbyhelp").size());
		assertPrinted(server.run("Alex /lobbyhelp"), "Alex reads: " + PREFIX + "§b/setup set Lobby §7- Setze Lobby-Location");
	}

	@Test
	void buildmodeSwitchesToCreativeAndBackToTheSpawnItems() throws Exception {
		StandInServer server = Lobby.start();
		run(server, "join Alex lobby.buildmode", "join Bea");
		Player alex = server.player("Alex");

		assertPrinted(server.run("Alex /buildmode on"), "Alex reads: " + PREFIX + "§7Du befindest dich nun im §eBuildmodus");
		assertEquals(GameMode.CREATIVE, alex.getGameMode());
		// A stone in slot 20 and a changed display name are set during build mode, to see what
		// switching off clears and which name the head takes.
		alex.getInventory().setItem(20, new ItemStack(Material.STONE));
		alex.setDisplayName("§c[Admin] Alex");
		server.run("Alex /buildmode off");
		assertEquals(GameMode.ADVENTURE, alex.getGameMode());
		assertNull(alex.getInventory().getItem(20));
		assertEquals(Arrays.asList("COMPASS §eNavigator", "BLAZE_ROD §eSpieler Verstecken | §aSichtbar", "CHEST §5Gadgets",
				"BARRIER §cKein Gadget ausgewählt", "SKULL_ITEM §eExtras"), items(alex.getInventory(), 0, 2, 4, 6, 8));
		// The head's owner is Alex's plain name, not the display name set above.
		assertEquals("Alex", ((SkullMeta) alex.getInventory().getItem(8).getItemMeta()).getOwner());

		assertPrinted(server.run("Alex /buildmode"), "Alex reads: " + PREFIX + "§cBitte nutze /buildmode <on/off>");
		assertPrinted(server.run("Bea /buildmode on"), "Bea reads: " + PREFIX + "§cKeine Rechte");
		// Bea stays in adventure mode because the refused command changes nothing.
		assertEquals(GameMode.ADVENTURE, server.player("Bea").getGameMode());
	}

	@Test
	void chatOffStopsOnlyPlayersWithoutItsPermission() throws Exception {
		StandInServer server = Lobby.start();
		run(server, "join Alex lobby.chat", "join Bea");

		assertPrinted(server.run("Alex /chat off"), "Alex reads: " + PREFIX + "§7Du hast den Chat §cdeaktiviert");
		assertEquals(Collections.singletonList("Bea reads: " + PREFIX + "§cDer Chat ist gerade deaktiviert"),
				server.run("Bea chat hallo"));
		assertPrinted(server.run("Alex chat moin"), "Bea reads: <Alex> moin");
		assertPrinted(server.run("Bea /chat on"), "Bea reads: " + PREFIX + "§cKeine Rechte");

		assertPrinted(server.run("Alex /chat on"), "Alex reads: " + PREFIX + "§7Du hast den Chat §aaktiviert");
		assertPrinted(server.run("Bea chat hallo"), "Alex reads: <Bea> hallo");
		// The usage hint for /chat carries no prefix, unlike the one for /buildmode.
		assertPrinted(server.run("Alex /chat"), "Alex reads: §cBitte benutze /chat <on/off>");
	}
}
