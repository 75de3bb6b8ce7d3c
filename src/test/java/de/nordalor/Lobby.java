package de.nordalor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import standin.StandInServer;

/** Starts the console server, as on a new server: plugins/LobbySystem/ there but empty. */
final class Lobby {

	static final String PREFIX = "§7[§6Lobby§7] ";

	private Lobby() {
	}

	/**
	 * Empties the folder so each server writes its default files anew. An empty folder, like the
	 * Spawns.yml folder from CommandsTest, is removed too. A non-empty one would stay, because
	 * File.delete fails on it.
	 */
	static StandInServer start() throws Exception {
		File folder = new File("plugins/LobbySystem");
		folder.mkdirs();
		for (File file : folder.listFiles()) {
			file.delete();
		}
		return new StandInServer();
	}

	/** Runs the typed lines one after another and gives back all that they printed. */
	static List<String> run(StandInServer server, String... lines) {
		List<String> printed = new ArrayList<String>();
		for (String line : lines) {
			printed.addAll(server.run(line));
		}
		return printed;
	}

	/** The item's type and name, as "COMPASS §eNavigator", or null for none. */
	static String describe(ItemStack item) {
		return item == null ? null : item.getType() + " " + item.getItemMeta().getDisplayName();
	}

	/** The items in those slots, each described. */
	static List<String> items(Inventory inventory, int... slots) {
		List<String> items = new ArrayList<String>();
		for (int slot : slots) {
			items.add(describe(inventory.getItem(slot)));
		}
		return items;
	}

	/**
	 * Passes if every given line was printed, in any order and among other lines. On failure, the
	 * message lists all that was printed.
	 */
	static void assertPrinted(List<String> printed, String... lines) {
		assertTrue(printed.containsAll(Arrays.asList(lines)), () -> String.join("\n", printed));
	}
}
