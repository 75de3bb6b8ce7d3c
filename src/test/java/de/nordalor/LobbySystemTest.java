/*
 * Checks that a start with an empty plugins/LobbySystem folder leaves the default Config.yml,
 * Teleporter.yml and Extras.yml there, sampling one or two values from each, and that each of the
 * seven commands has an executor.
 */
package de.nordalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class LobbySystemTest {

	@Test
	void serverLoadsThePluginWithItsDefaultFilesAndCommands() throws Exception {
		Lobby.start();

		// The files are read back from disk after the start, so these are the values the plug-in
		// wrote.
		FileConfiguration config = YamlConfiguration.loadConfiguration(new File("plugins/LobbySystem/Config.yml"));
		FileConfiguration teleporter = YamlConfiguration.loadConfiguration(new File("plugins/LobbySystem/Teleporter.yml"));
		FileConfiguration extras = YamlConfiguration.loadConfiguration(new File("plugins/LobbySystem/Extras.yml"));
		assertEquals("&7[&6Lobby&7] ", config.getString("MESSAGE.Prefix"));
		assertEquals(9, config.getInt("ITEMS.Extras.Slot"));
		assertEquals("&eSpielmodi", teleporter.getString("TELEPORTER.compassInvName"));
		assertEquals(25, teleporter.getInt("TELEPORTER.Game6.Slot"));
		assertEquals("&eStein-Hut", extras.getString("Extras.HatMenu.Hat12.Name"));
		for (String command : new String[] { "setup", "ts", "lobby", "hub", "lobbyhelp", "buildmode", "chat" }) {
			// The command's name is the failure message.
			assertNotNull(Bukkit.getPluginCommand(command).getExecutor(), command);
		}
	}
}
