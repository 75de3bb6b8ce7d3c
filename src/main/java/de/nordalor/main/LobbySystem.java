/*
 * Sets up a lobby plugin by creating default YAML files, caching chat strings, wiring commands and
 * registering an event listener. Four static configurations (spawns, main config, extras,
 * teleporter) are loaded when the class is first loaded, before onEnable runs. For a missing file,
 * that gives an empty configuration, which the check methods then fill with defaults and save.
 * initStrings reads the main and teleporter configurations, so it has to run after the check
 * methods have filled them. The static files and strings are shared program-wide.
 */
package de.nordalor.main;

import de.nordalor.commands.Commands;
import de.nordalor.listener.EventListener;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class LobbySystem extends JavaPlugin {

	/**
	 * The path is relative to the server's working directory. Nothing in this class writes the
	 * spawns configuration.
	 */
	public static File spawns = new File("plugins/LobbySystem", "Spawns.yml");
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(spawns);

	/**
	 * This is the main configuration. Every value read by initStrings and Utils.setSpawnItems
	 * comes from here, apart from the menu title.
	 */
	public static File configFile = new File("plugins/LobbySystem", "Config.yml");
	public static FileConfiguration configCFG = YamlConfiguration.loadConfiguration(configFile);

	public static File extrasFile = new File("plugins/LobbySystem", "Extras.yml");
	public static FileConfiguration extras = YamlConfiguration.loadConfiguration(extrasFile);

	public static File teleporterFile = new File("plugins/LobbySystem", "Teleporter.yml");
	public static FileConfiguration teleporter = YamlConfiguration.loadConfiguration(teleporterFile);

	/**
	 * These are filled only by initStrings and stay null until it runs. Each has every '&'
	 * replaced with '§'.
	 */
	public static String prefix, noPerms, teamspeak, compassInvName, deinServer;

	/**
	 * Each flag becomes true only when a newly created default file is saved without error.
	 * Neither is reset elsewhere in this class.
	 */
	boolean config = false, teleporterB = false;

	/**
	 * The order matters: the three check methods fill any new file with defaults before
	 * initStrings reads from them. The console banner then uses prefix, which initStrings has just
	 * set.
	 */
	public void onEnable() {

		checkConfigFile();
		checkTeleporterFile();
		checkExtrasFile();
		initStrings();

		Bukkit.getConsoleSender().sendMessage(prefix + "§7==========[LobbySystem - Version 1.2]==========");
		Bukkit.getConsoleSender().sendMessage(prefix + "§c§lIf you used an older version of the Plugin, ");
		Bukkit.getConsoleSender().sendMessage(prefix + "§c§ldelete Config.yml and reload the Server");
		Bukkit.getConsoleSender().sendMessage(prefix + "\t§bDeveloper: Builder_ (Nordlicht)");
		Bukkit.getConsoleSender().sendMessage(prefix + "\t§cUse Ingame: /lobbyhelp");
		Bukkit.getConsoleSender().sendMessage(prefix + "§7==========[LobbySystem - Version 1.2]==========");

		// Each command gets its own Commands instance. getCommand only finds commands the plugin
		// declares in its plugin.yml.
		getCommand("setup").setExecutor(new Commands());
		getCommand("ts").setExecutor(new Commands());
		getCommand("lobby").setExecutor(new Commands());
		getCommand("hub").setExecutor(new Commands());
		getCommand("lobbyhelp").setExecutor(new Commands());
		getCommand("buildmode").setExecutor(new Commands());
		getCommand("chat").setExecutor(new Commands());

		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new EventListener(), this);
	}

	/**
	 * Writes defaults only when Extras.yml does not exist. An existing file is left untouched, so
	 * keys it lacks are not added.
	 */
	private void checkExtrasFile() {
		if (!extrasFile.exists()) {
			try {
				// If creation fails, the stack trace is printed and the defaults are still set in
				// memory, so they apply for this run even if saving also fails.
				extrasFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Each boots entry has a Visible flag, a menu slot and a name written with '&' colour
			// codes.
			extras.set("Extras.BootsMenu.Visible", true);
			extras.set("Extras.BootsMenu.Slot", 15);
			extras.set("Extras.BootsMenu.CloudBoots.Visible", true);
			extras.set("Extras.BootsMenu.CloudBoots.Slot", 10);
			extras.set("Extras.BootsMenu.CloudBoots.Name", "&bWolken-Schuhe");
			extras.set("Extras.BootsMenu.FireBoots.Visible", true);
			extras.set("Extras.BootsMenu.FireBoots.Slot", 12);
			extras.set("Extras.BootsMenu.FireBoots.Name", "&6Feuer-Schuhe");
			extras.set("Extras.BootsMenu.SmokeBoots.Visible", true);
			extras.set("Extras.BootsMenu.SmokeBoots.Slot", 16);
			extras.set("Extras.BootsMenu.SmokeBoots.Name", "&7Rauch-Schuhe");
			extras.set("Extras.BootsMenu.LoveBoots.Visible", true);
			extras.set("Extras.BootsMenu.LoveBoots.Slot", 18);
			extras.set("Extras.BootsMenu.LoveBoots.Name", "&dLiebes-Schuhe");

			extras.set("Extras.HatMenu.Visible", true);
			extras.set("Extras.HatMenu.Slot", 13);
			// The twelve hat entries share one layout: slot, visibility, material name and display
			// name. All of them default to the same STONE hat on even slots from 2 to 26, except
			// that 14 is skipped between Hat6 at 12 and Hat7 at 16.
			extras.set("Extras.HatMenu.Hat1.Slot", 2);
			extras.set("Extras.HatMenu.Hat1.Visible", true);
			extras.set("Extras.HatMenu.Hat1.Material", "STONE");
			extras.set("Extras.HatMenu.Hat1.Name", "&eStein-Hut");
			extras.set("Extras.HatMenu.Hat2.Slot", 4);
			extras.set("Extras.HatMenu.Hat2.Visible", true);
			extras.set("Extras.HatMenu.Hat2.Material", "STONE");
			extras.set("Extras.HatMenu.Hat2.Name", "&eStein-Hut");
			extras.set("Extras.HatMenu.Hat3.Slot", 6);
			extras.set("Extras.HatMenu.Hat3.Visible", true);
			extras.set("Extras.HatMenu.Hat3.Material", "STONE");
			extras.set("Extras.HatMenu.Hat3.Name", "&eStein-Hut");
			extras.set("Extras.HatMenu.Hat4.Slot", 8);
			extras.set("Extras.HatMenu.Hat4.Visible", true);
			extras.set("Extras.HatMenu.Hat4.Material", "STONE");
			extras.set("Extras.HatMenu.Hat4.Name", "&eStein-Hut");

			extras.set("Extras.HatMenu.Hat5.Slot", 10);
			extras.set("Extras.HatMenu.Hat5.Visible", true);
			extras.set("Extras.HatMenu.Hat5.Material", "STONE");
			extras.set("Extras.HatMenu.Hat5.Name", "&eStein-Hut");
			extras.set("Extras.HatMenu.Hat6.Slot", 12);
			extras.set("Extras.HatMenu.Hat6.Visible", true);
			extras.set("Extras.HatMenu.Hat6.Material", "STONE");
			extras.set("Extras.HatMenu.Hat6.Name", "&eStein-Hut");
			extras.set("Extras.HatMenu.Hat7.Slot", 16);
			extras.set("Extras.HatMenu.Hat7.Visible", true);
			extras.set("Extras.HatMenu.Hat7.Material", "STONE");
			extras.set("Extras.HatMenu.Hat7.Name", "&eStein-Hut");
			extras.set("Extras.HatMenu.Hat8.Slot", 18);
			extras.set("Extras.HatMenu.Hat8.Visible", true);
			extras.set("Extras.HatMenu.Hat8.Material", "STONE");
			extras.set("Extras.HatMenu.Hat8.Name", "&eStein-Hut");

			extras.set("Extras.HatMenu.Hat9.Slot", 20);
			extras.set("Extras.HatMenu.Hat9.Visible", true);
			extras.set("Extras.HatMenu.Hat9.Material", "STONE");
			extras.set("Extras.HatMenu.Hat9.Name", "&eStein-Hut");
			extras.set("Extras.HatMenu.Hat10.Slot", 22);
			extras.set("Extras.HatMenu.Hat10.Visible", true);
			extras.set("Extras.HatMenu.Hat10.Material", "STONE");
			extras.set("Extras.HatMenu.Hat10.Name", "&eStein-Hut");
			extras.set("Extras.HatMenu.Hat11.Slot", 24);
			extras.set("Extras.HatMenu.Hat11.Visible", true);
			extras.set("Extras.HatMenu.Hat11.Material", "STONE");
			extras.set("Extras.HatMenu.Hat11.Name", "&eStein-Hut");
			extras.set("Extras.HatMenu.Hat12.Slot", 26);
			extras.set("Extras.HatMenu.Hat12.Visible", true);
			extras.set("Extras.HatMenu.Hat12.Material", "STONE");
			extras.set("Extras.HatMenu.Hat12.Name", "&eStein-Hut");

			try {
				// Saving writes every key set above into the newly created file in one pass.
				extras.save(extrasFile);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Writes the teleporter menu defaults only when Teleporter.yml is missing. It follows the same
	 * create, set and save sequence as the extras file.
	 */
	private void checkTeleporterFile() {
		if (!teleporterFile.exists()) {
			try {
				teleporterFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// initStrings reads this key to build compassInvName. It must exist in an existing
			// file as well, or the replace call there fails on null.
			teleporter.set("TELEPORTER.compassInvName", "&eSpielmodi");
			teleporter.set("TELEPORTER.Game1.Material", "BARRIER");
			teleporter.set("TELEPORTER.Game1.Visible", true);
			teleporter.set("TELEPORTER.Game1.Name", "&aGame1");
			// Each game has a numeric ID next to its Name, Slot, Material and Visible flag.
			teleporter.set("TELEPORTER.Game1.ID", 1);
			teleporter.set("TELEPORTER.Game1.Slot", 3);
			
			teleporter.set("TELEPORTER.Game2.Material", "BARRIER");
			teleporter.set("TELEPORTER.Game2.Visible", true);
			teleporter.set("TELEPORTER.Game2.Name", "&aGame2");
			teleporter.set("TELEPORTER.Game2.ID", 2);
			teleporter.set("TELEPORTER.Game2.Slot", 11);
			
			teleporter.set("TELEPORTER.Game3.Material", "BARRIER");
			teleporter.set("TELEPORTER.Game3.Visible", true);
			teleporter.set("TELEPORTER.Game3.Name", "&aGame3");
			teleporter.set("TELEPORTER.Game3.ID", 3);
			teleporter.set("TELEPORTER.Game3.Slot", 21);
			
			teleporter.set("TELEPORTER.Game4.Material", "BARRIER");
			teleporter.set("TELEPORTER.Game4.Visible", true);
			teleporter.set("TELEPORTER.Game4.Name", "&aGame4");
			teleporter.set("TELEPORTER.Game4.ID", 4);
			teleporter.set("TELEPORTER.Game4.Slot", 7);
			
			teleporter.set("TELEPORTER.Game5.Material", "BARRIER");
			teleporter.set("TELEPORTER.Game5.Visible", true);
			teleporter.set("TELEPORTER.Game5.Name", "&aGame5");
			teleporter.set("TELEPORTER.Game5.ID", 5);
			teleporter.set("TELEPORTER.Game5.Slot", 17);
			
			teleporter.set("TELEPORTER.Game6.Material", "BARRIER");
			teleporter.set("TELEPORTER.Game6.Visible", true);
			teleporter.set("TELEPORTER.Game6.Name", "&aGame6");
			teleporter.set("TELEPORTER.Game6.ID", 6);
			teleporter.set("TELEPORTER.Game6.Slot", 25);
			
			// The Spawn entry gets only a material and a name, with no Slot, Visible or ID keys.
			teleporter.set("TELEPORTER.Spawn.Material", "NETHER_STAR");
			teleporter.set("TELEPORTER.Spawn.Name", "&aSpawn");
			
			try {
				teleporter.save(teleporterFile);
				teleporterB = true;
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Runs first in onEnable. It writes the main defaults only when Config.yml is missing, and
	 * sets config to true once the save succeeds.
	 */
	private void checkConfigFile() {
		if (!configFile.exists()) {
			try {
				configFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}

			configCFG.set("ServerName", "&e&lDeinServer.de");
			configCFG.set("SCOREBOARD.Visible", true);
			configCFG.set("SCOREBOARD.Title", "&b&lDeinServer.de");
			// %online% and %maxplayers% are stored as literal placeholders. Nothing in this class
			// substitutes them.
			configCFG.set("SCOREBOARD.Online", "&7Online: &b%online%&7/&b%maxplayers%");
			configCFG.set("SCOREBOARD.Teamspeak", "&7Teamspeak: &b/ts");

			// These are permission node strings stored as values, so a server owner can rename the
			// nodes without touching code.
			configCFG.set("PERMISSIONS.Setup", "lobby.setup");
			configCFG.set("PERMISSIONS.BuildMode", "lobby.buildmode");
			configCFG.set("PERMISSIONS.AntiShield", "lobby.antiShield");
			configCFG.set("PERMISSIONS.UseShield", "lobby.useShield");
			configCFG.set("PERMISSIONS.JetPack", "lobby.jetpack");
			configCFG.set("PERMISSIONS.Enterhaken", "lobby.enterhaken");
			configCFG.set("PERMISSIONS.JumpBoost", "lobby.jumpboost");
			configCFG.set("PERMISSIONS.ChatToggle", "lobby.chat");
			configCFG.set("PERMISSIONS.UseCloudBoots", "lobby.CloudBoots");
			configCFG.set("PERMISSIONS.UseFireBoots", "lobby.FireBoots");
			configCFG.set("PERMISSIONS.UseSmokeBoots", "lobby.SmokeBoots");
			configCFG.set("PERMISSIONS.UseLoveBoots", "lobby.LoveBoots");

			configCFG.set("MESSAGE.WearLoveBoots", "&7Du traegst nun die &dLiebes-Schuhe");
			configCFG.set("MESSAGE.WearSmokeBoots", "&7Du traegst nun die &7Rauch-Schuhe");
			configCFG.set("MESSAGE.WearFireBoots", "&7Du traegst nun die &6Feuer-Schuhe");
			configCFG.set("MESSAGE.WearCloudBoots", "&7Du traegst nun die &bWolken-Schuhe");
			configCFG.set("MESSAGE.BootsRemoved", "&7Du traegst nun &ckeine &7Schuhe mehr");
			configCFG.set("MESSAGE.NoBootsInInventory", "&cDu traegst keine Schuhe");

			// Prefix, NoPerms, TS and ServerName are the MESSAGE and root keys that initStrings
			// turns into cached strings.
			configCFG.set("MESSAGE.Prefix", "&7[&6Lobby&7] ");
			configCFG.set("MESSAGE.NoPerms", "&cKeine Rechte");
			configCFG.set("MESSAGE.NoLocSet", "&cKeine Location zugewiesen");
			configCFG.set("MESSAGE.SetLoc", "&7Du hast &e%gameid% &7gesetzt");
			configCFG.set("MESSAGE.BuildModeOn", "&7Du befindest dich nun im &eBuildmodus");
			configCFG.set("MESSAGE.BuildModeOff", "&7Du befindest dich nun nicht mehr im &cBuildmodus");
			configCFG.set("MESSAGE.DisabledChat", "&7Du hast den Chat &cdeaktiviert");
			configCFG.set("MESSAGE.EnabledChat", "&7Du hast den Chat &aaktiviert");
			configCFG.set("MESSAGE.TS", "&dDeinServer.de");
			configCFG.set("MESSAGE.ChatOff", "&cDer Chat ist gerade deaktiviert");
			configCFG.set("MESSAGE.Join.Visible", true);
			// %player% is kept as literal text here.
			configCFG.set("MESSAGE.Join.String", "&7[&a+&7] %player%");
			configCFG.set("MESSAGE.Quit.Visible", true);
			configCFG.set("MESSAGE.Quit.String", "&7[&c-&7] %player%");
			configCFG.set("MESSAGE.Title.Line1", "&b&lDeinServer.de");
			configCFG.set("MESSAGE.Title.Line2", "&eWillkommen");

			// Each gadget entry has a slot, an Enabled flag and a lore line.
			configCFG.set("GADGETS.JumpBoost.Slot", 1);
			configCFG.set("GADGETS.JumpBoost.Enabled", true);
			configCFG.set("GADGETS.JumpBoost.Lore", "&7Lustiges Item zum Zeitvertreib");
			configCFG.set("GADGETS.Enterhaken.Slot", 3);
			configCFG.set("GADGETS.Enterhaken.Enabled", true);
			configCFG.set("GADGETS.Enterhaken.Lore", "&7Zwar kein JetPack, aber trotzdem cool");
			configCFG.set("GADGETS.JetPack.Slot", 5);
			configCFG.set("GADGETS.JetPack.Enabled", true);
			configCFG.set("GADGETS.JetPack.Lore", "&7Erkunde die gegend mit dem Jetpack");
			configCFG.set("GADGETS.VIP-Schild.Slot", 7);
			configCFG.set("GADGETS.VIP-Schild.Enabled", true);
			configCFG.set("GADGETS.VIP-Schild.Lore", "&7Ein Item, welches dich vor nervigen Spielern bewahrt");

			// The slots are 1-based. Utils.setSpawnItems subtracts one, so Compass.Slot 1 becomes
			// inventory index 0 and Extras.Slot 9 becomes index 8. NoGadget has no Enabled key
			// because Utils shows it whenever Gadgets.Enabled is true.
			configCFG.set("ITEMS.Compass.Slot", 1);
			configCFG.set("ITEMS.Compass.Enabled", true);
			configCFG.set("ITEMS.PlayerHider.Slot", 3);
			configCFG.set("ITEMS.PlayerHider.Enabled", true);
			configCFG.set("ITEMS.Gadgets.Slot", 5);
			configCFG.set("ITEMS.Gadgets.Enabled", true);
			configCFG.set("ITEMS.NoGadget.Slot", 7);
			configCFG.set("ITEMS.Extras.Slot", 9);
			configCFG.set("ITEMS.Extras.Enabled", true);

			try {
				configCFG.save(configFile);
				config = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Converts '&' colour codes to '§' for the five cached strings. For example, "&7[&6Lobby&7] "
	 * becomes "§7[§6Lobby§7] ". Every key read here must be present, because a missing key makes
	 * getString return null and the replace call then throws. Call it again after changing the
	 * configurations to refresh the cache.
	 */
	public static void initStrings() {
		prefix = configCFG.getString("MESSAGE.Prefix").replace("&", "§");
		noPerms = configCFG.getString("MESSAGE.NoPerms").replace("&", "§");
		teamspeak = configCFG.getString("MESSAGE.TS").replace("&", "§");
		deinServer = configCFG.getString("ServerName").replace("&", "§");
		compassInvName = teleporter.getString("TELEPORTER.compassInvName").replace("&", "§");
	}

}
