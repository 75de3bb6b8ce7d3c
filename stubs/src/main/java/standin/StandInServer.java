// Stand-in for a Minecraft server (Spigot 1.8): the console server that loads LobbySystem through its plugin.yml and
// lets you act as players, one typed line an action (see README). It is not part of the plug-in's jar.
package standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Fish;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

import standin.StandInScoreboard.StandInObjective;

public class StandInServer implements Server {

	private static final List<String> printed = new ArrayList<String>();

	private final World world = new StandInWorld();
	private final Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final StandInPluginManager pluginManager = new StandInPluginManager();
	private final StandInScheduler scheduler = new StandInScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {

		@Override
		public void sendMessage(String message) {
			print(message);
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};

	/** Starts the server: reads plugin.yml from the class path, creates the plug-in's main class and enables it. */
	public StandInServer() throws Exception {
		Bukkit.setServer(this);
		URL description = StandInServer.class.getClassLoader().getResource("plugin.yml");
		Map<?, ?> plugin;
		try (InputStream in = description.openStream()) {
			plugin = new Yaml().load(in);
		}
		for (Object name : ((Map<?, ?>) plugin.get("commands")).keySet()) {
			commands.put(name.toString(), new PluginCommand(name.toString()));
		}
		ClassLoader loader = new PluginClassLoader(new URL(description, "."));
		((JavaPlugin) loader.loadClass(plugin.get("main").toString()).getDeclaredConstructor().newInstance()).onEnable();
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		StandInServer server = new StandInServer();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			if (!line.trim().isEmpty()) {
				server.run(line);
			}
		}
	}

	static void print(String line) {
		printed.add(line);
		System.out.println(line);
	}

	/** The player online under that name, or null. */
	public Player player(String name) {
		return players.get(name);
	}

	/** Does what one typed line says (see README) and gives back the lines that it printed. */
	public List<String> run(String line) {
		int from = printed.size();
		String[] words = line.trim().split(" ", 3);
		try {
			if (words[0].equals("join")) {
				join(words[1], words.length > 2 ? words[2].split(" ") : new String[0]);
			} else if (words[0].equals("wait")) {
				scheduler.advance(Long.parseLong(words[1]));
			} else if (words[0].startsWith("/")) {
				String[] typed = line.trim().split(" ");
				command(console, typed[0], Arrays.copyOfRange(typed, 1, typed.length));
			} else if (players.containsKey(words[0])) {
				act(players.get(words[0]), words[1], words.length > 2 ? words[2] : "");
			} else {
				print("No player " + words[0] + " is online");
			}
		} catch (RuntimeException e) {
			print("Cannot do \"" + line + "\": " + e);
		}
		return new ArrayList<String>(printed.subList(from, printed.size()));
	}

	private void join(String name, String... permissions) {
		StandInPlayer player = new StandInPlayer(name, new Location(world, 0.5, 64, 0.5, 0, 0), permissions);
		players.put(name, player);
		// The message carries no colour codes here, where a Spigot 1.8 server's join message is
		// yellow.
		PlayerJoinEvent join = new PlayerJoinEvent(player, name + " joined the game");
		pluginManager.callEvent(join);
		broadcast(join.getJoinMessage());
	}

	private void act(StandInPlayer player, String action, String rest) {
		String[] args = rest.isEmpty() ? new String[0] : rest.split(" ");
		if (action.startsWith("/")) {
			command(player, action, args);
			return;
		}
		switch (action) {
		case "chat":
			PlayerChatEvent chat = new PlayerChatEvent(player, rest);
			pluginManager.callEvent(chat);
			if (!chat.isCancelled()) {
				// The line uses the player's name and the typed text here, where Bukkit's default
				// chat format uses the player's display name.
				broadcast("<" + player.getName() + "> " + rest);
			}
			break;
		case "hold":
			player.getInventory().setHeldItemSlot(Integer.parseInt(rest) - 1);
			break;
		case "use":
			pluginManager.callEvent(
					new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getInventory().getItemInHand()));
			break;
		case "click":
			Inventory open = player.getOpenInventory().getTopInventory();
			report(player, action, new InventoryClickEvent(player, open, Integer.parseInt(rest)));
			break;
		case "move":
			Location to = at(args, 0, player.location);
			PlayerMoveEvent move = new PlayerMoveEvent(player);
			pluginManager.callEvent(move);
			if (!move.isCancelled()) {
				player.location = to;
			}
			break;
		case "fish":
			Fish hook = new Hook(at(args, 1, player.location));
			pluginManager.callEvent(new PlayerFishEvent(player, hook, PlayerFishEvent.State.valueOf(args[0])));
			break;
		case "break":
			report(player, action, new BlockBreakEvent(player));
			break;
		case "place":
			report(player, action, new BlockPlaceEvent(player));
			break;
		case "damage":
			report(player, action, new EntityDamageEvent());
			break;
		case "hunger":
			report(player, action, new FoodLevelChangeEvent());
			break;
		case "pickup":
			report(player, action, new PlayerPickupItemEvent(player));
			break;
		case "kick":
			if (report(player, action, new PlayerKickEvent(player, rest))) {
				quit(player);
			}
			break;
		case "look":
			look(player);
			break;
		case "quit":
			quit(player);
			break;
		default:
			print("Unknown action " + action);
		}
	}

	/** Runs the typed command ("/setup") for the player or the console. */
	private void command(CommandSender sender, String typed, String[] args) {
		PluginCommand command = commands.get(typed.substring(1).toLowerCase(Locale.ROOT));
		if (command == null) {
			sender.sendMessage("Unknown command");
		} else {
			command.execute(sender, typed.substring(1), args);
		}
	}

	/** Fires the event and prints whether the server lets it happen. */
	private boolean report(StandInPlayer player, String action, Event event) {
		pluginManager.callEvent(event);
		print(player.getName() + " " + action + ": " + (event.isCancelled() ? "cancelled" : "allowed"));
		return !event.isCancelled();
	}

	/** The place that words X Y Z [YAW PITCH] name from the first, looking as current looks unless they say. */
	private Location at(String[] words, int first, Location current) {
		return new Location(world, Double.parseDouble(words[first]), Double.parseDouble(words[first + 1]),
				Double.parseDouble(words[first + 2]),
				words.length > first + 3 ? Float.parseFloat(words[first + 3]) : current.getYaw(),
				words.length > first + 4 ? Float.parseFloat(words[first + 4]) : current.getPitch());
	}

	private void quit(StandInPlayer player) {
		PlayerQuitEvent quit = new PlayerQuitEvent(player, player.getName() + " left the game");
		pluginManager.callEvent(quit);
		players.remove(player.getName());
		broadcast(quit.getQuitMessage());
	}

	private void broadcast(String message) {
		if (message != null) {
			for (Player player : players.values()) {
				player.sendMessage(message);
			}
		}
	}

	private void look(StandInPlayer player) {
		String name = player.getName();
		print(name + " stands at " + player.location + " (yaw " + player.location.getYaw() + ", pitch "
				+ player.location.getPitch() + ") in " + player.getGameMode() + " mode, velocity " + player.getVelocity());
		print(name + " has health " + player.health + "/" + player.maxHealth + ", food " + player.foodLevel + ", level "
				+ player.level);
		PlayerInventory inventory = player.getInventory();
		for (int slot = 0; slot < 9; slot++) {
			describe(name + " hotbar " + (slot + 1) + (slot == inventory.getHeldItemSlot() ? " (held)" : ""),
					inventory.getItem(slot));
		}
		describe(name + " helmet", inventory.getHelmet());
		describe(name + " boots", inventory.getBoots());
		if (player.open != null) {
			print(name + " has " + player.open.getName() + " open");
			for (int slot = 0; slot < player.open.getSize(); slot++) {
				describe(name + " slot " + slot, player.open.getItem(slot));
			}
		}
		if (player.getScoreboard() != null) {
			for (StandInObjective objective : ((StandInScoreboard) player.getScoreboard()).objectives) {
				if (objective.slot == DisplaySlot.SIDEBAR) {
					print(name + " sidebar: " + objective.displayName);
					List<Map.Entry<String, Integer>> lines = new ArrayList<Map.Entry<String, Integer>>(
							objective.scores.entrySet());
					lines.sort((a, b) -> b.getValue() - a.getValue());
					for (Map.Entry<String, Integer> line : lines) {
						print(name + " sidebar " + line.getValue() + ": " + line.getKey());
					}
				}
			}
		}
		for (Player hidden : player.hidden) {
			print(name + " does not see " + hidden.getName());
		}
	}

	private static void describe(String label, ItemStack item) {
		if (item != null) {
			ItemMeta meta = item.getItemMeta();
			print(label + ": " + item.getType() + (meta.getDisplayName() == null ? "" : " \"" + meta.getDisplayName() + "\"")
					+ (meta.getLore() == null ? "" : " " + meta.getLore()));
		}
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return Collections.unmodifiableCollection(players.values());
	}

	@Override
	public int getMaxPlayers() {
		// A fixed 20 here, where a server reads max-players from its server.properties.
		return 20;
	}

	@Override
	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public ScoreboardManager getScoreboardManager() {
		return StandInScoreboard::new;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner is ignored and any size is taken here, where Bukkit keeps the owner as the
		// inventory's holder and rejects a chest size that is not a multiple of 9.
		return new StandInInventory(title, size);
	}

	/** The hook of a player's fishing rod. */
	private static class Hook extends StandInEntity implements Fish {

		Hook(Location location) {
			super(location);
		}
	}

	/**
	 * Loads the plug-in anew at each start, beside the server's own org.bukkit API, as a server gives each plug-in a
	 * class loader of its own.
	 */
	private static class PluginClassLoader extends URLClassLoader {

		PluginClassLoader(URL folder) {
			super(new URL[] { folder }, StandInServer.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			// Classes outside org.bukkit are looked for in the plug-in's folder before the parent
			// loader, where Bukkit's plug-in class loader asks the server's class loader first.
			if (!name.startsWith("org.bukkit.")) {
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					try {
						return loaded != null ? loaded : findClass(name);
					} catch (ClassNotFoundException notThePlugins) {
						// the JDK's or the server's
					}
				}
			}
			return super.loadClass(name, resolve);
		}
	}
}
