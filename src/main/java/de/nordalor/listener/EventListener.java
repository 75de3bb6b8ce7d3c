/*
 * Runs the lobby's Bukkit event handling. It cancels damage, hunger and inventory clicks for
 * everyone, limits building and item pickup by game mode, and sets up joining players at the
 * lobby. Right-clicks with held items become gadgets and chest menus, built from the config files
 * in LobbySystem. onInventory recognises those menus again only by their titles, and items only by
 * their display names, so those strings must stay identical between the two methods. The run map
 * is shared state: onInteract adds or removes a repeating shield task per player, onMove reads it
 * to push players apart, and onQuit clears it. Boots handed out in onInventory carry fixed names
 * that onMove matches to play trail particles.
 */
package de.nordalor.listener;

import de.nordalor.commands.Commands;
import de.nordalor.main.Gadgets;
import de.nordalor.main.LobbyScoreboard;
import de.nordalor.main.LobbySystem;
import de.nordalor.main.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fish;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

/**
 * All shield state lives in this instance's run map, while the chat switch is static and so has
 * one value across instances.
 */
public class EventListener implements Listener {

	/**
	 * Maps each player whose VIP shield is on to that player's repeating particle task. onMove
	 * treats the presence of a key as "shield active", so every removal must also cancel the task,
	 * as onInteract and onQuit both do. Keys are Player objects, so an entry is tied to that
	 * player's current session.
	 */
	HashMap<Player, BukkitRunnable> run = new HashMap<Player, BukkitRunnable>();

	ArrayList<Player> jetpack = new ArrayList<Player>();

	/**
	 * Global chat switch read by onChat. It is public and static, so every instance sees one value
	 * and other classes can set it. While it is false, only players with the ChatToggle permission
	 * can talk.
	 */
	public static boolean chat = true;

	/**
	 * Only survival and adventure players are stopped from breaking blocks. Creative and spectator
	 * fall into the else branch, which explicitly clears the cancel flag and so also overrides a
	 * cancel set by a listener that ran earlier.
	 */
	@EventHandler
	public void onBreak(BlockBreakEvent e) {

		if (e.getPlayer().getGameMode() == GameMode.SURVIVAL || e.getPlayer().getGameMode() == GameMode.ADVENTURE) {

			e.setCancelled(true);
		} else {

			e.setCancelled(false);
		}

	}

	/**
	 * Cancels a kick only when its reason string equals that exact text; a kick for any other
	 * reason, or with any other wording, still goes through.
	 */
	@EventHandler
	public void onFly(PlayerKickEvent e) {

		if (e.getReason().equals("Flying is not enabled on this server")) {

			e.setCancelled(true);

		}

		e.isCancelled();
	}

	/**
	 * Placing is allowed only in creative mode, and every other mode is cancelled, including
	 * spectator. This differs from onBreak, where only survival and adventure are blocked.
	 */
	@EventHandler
	public void onPlace(BlockPlaceEvent e) {

		if (e.getPlayer().getGameMode() == GameMode.CREATIVE) {

			e.setCancelled(false);
		} else {

			e.setCancelled(true);
		}

	}

	/**
	 * While the static chat flag is true, every message passes. While it is false, a player with
	 * the permission named in PERMISSIONS.ChatToggle still speaks. Anyone else gets the ChatOff
	 * text after the prefix, their attempted message is printed to the console, and the message is
	 * cancelled.
	 */
	@EventHandler
	public void onChat(PlayerChatEvent e) {

		Player p = e.getPlayer();

		// The & colour codes written in the config are turned into § formatting codes. This same
		// conversion is applied to nearly every config string shown to players in this class.
		String message = LobbySystem.configCFG.getString("MESSAGE.ChatOff").replace("&", "§");

		if (chat) {
			e.setCancelled(false);
		} else if (!chat) {
			if (p.hasPermission(LobbySystem.configCFG.getString("PERMISSIONS.ChatToggle"))) {
				e.setCancelled(false);

			} else {
				p.sendMessage(LobbySystem.prefix + message);
				// A blocked message is still written to standard output together with the sender's
				// name, so it appears in the server console even though no player sees it.
				System.out.println(p.getName() + " schrieb: " + e.getMessage());
				e.setCancelled(true);
			}

		}

	}

	/**
	 * Turns the fishing rod into a grappling hook. When the hook qualifies, the player is lifted a
	 * little and then flung toward the hook, with more speed the farther away it is.
	 */
	@EventHandler
	public void onFish(PlayerFishEvent e) {

		Player p = e.getPlayer();

		Fish hook = e.getHook();

		// Zieht den Spieler zum Haken, bei FAILED_ATTEMPT nur über festem Block
		if (e.getState().equals(PlayerFishEvent.State.IN_GROUND)
				|| e.getState().equals(PlayerFishEvent.State.CAUGHT_ENTITY)
				|| e.getState().equals(PlayerFishEvent.State.FAILED_ATTEMPT)
						&& (Bukkit.getWorld(p.getLocation().getWorld().getName())
								.getBlockAt(hook.getLocation().getBlockX(), hook.getLocation().getBlockY() - 1,
										hook.getLocation().getBlockZ())
								.getType() != Material.AIR)
						&& (Bukkit.getWorld(p.getLocation().getWorld().getName())
								.getBlockAt(hook.getLocation().getBlockX(), hook.getLocation().getBlockY() - 1,
										hook.getLocation().getBlockZ())
								.getType() != Material.STATIONARY_WATER)) {

			// Because && binds tighter than ||, both block tests in the condition belong only to
			// FAILED_ATTEMPT. IN_GROUND and CAUGHT_ENTITY always pull, while a failed reel-in
			// pulls only when the block under the hook is neither air nor still water.
			Location loc = p.getLocation();
			Location to = e.getHook().getLocation();
			// The player is raised 0.8 blocks and teleported there before the pull. loc is also
			// the start point for the direction below, so the distance t is measured from the
			// raised position, not from the feet.
			loc.setY(loc.getY() + 0.8D);
			p.teleport(loc);
			// t is the straight-line distance from the raised player to the hook. Dividing each
			// axis difference by t turns the difference into a unit direction.
			double t = to.distance(loc);

			// Speed grows with distance, because the unit direction is scaled by 1 + 0.1·t.
			// Example: a hook 6 blocks away along x and 8 along y gives t = 10 and a factor of 2,
			// so x = 2·6/10 = 1.2 and y = 2·8/10 = 1.6.
			double x = (1.0D + 0.1D * t) * (to.getX() - loc.getX()) / t;

			double y = (1.0D + 0.1D * t) * (to.getY() - loc.getY()) / t;

			double z = (1.0D + 0.1D * t) * (to.getZ() - loc.getZ()) / t;
			// The player's current velocity vector is reused, but all three components are
			// overwritten, so no earlier motion is kept.
			Vector v = p.getVelocity();
			v.setX(x);
			v.setY(y);
			v.setZ(z);
			p.setVelocity(v);
		}
	}

	/**
	 * Sets up each joining player: spawn items, visibility for players who hide others, adventure
	 * mode, teleport to the lobby, greeting sound, effect and title, a scoreboard refresh, the
	 * join message, and a setup hint for admins.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {

		boolean scoreboard = LobbySystem.configCFG.getBoolean("SCOREBOARD.Visible");

		Player p = e.getPlayer();

		// Items are set before the inventory update below, so the client receives the finished
		// hotbar.
		Utils.setSpawnItems(p);

		// Wer die Spieler versteckt hat (Stick im Inventar), sieht auch neue Spieler nicht
		for (Player all : Bukkit.getOnlinePlayers()) {
			// A STICK in someone's inventory marks a player who has hidden everyone; the BLAZE_ROD
			// branch of onInteract gives them that stick. Checking for it here keeps the newcomer
			// hidden from those players too.
			if (all.getInventory().contains(Material.STICK)) {
				all.hidePlayer(p);
			}
		}

		p.updateInventory();

		// Adventure mode is the mode onBreak and onPickUp block and onPlace rejects, so every
		// joining player starts restricted, whatever rights they hold.
		p.setGameMode(GameMode.ADVENTURE);

		// Uses the saved location under the key Lobby. The same key is checked at the end of this
		// method to warn players with setup rights when it is missing.
		Commands.teleportToLocation("Lobby", p);

		p.playSound(p.getLocation(), Sound.ENDERDRAGON_GROWL, 1, 1);
		p.playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 2);

		// %player% is replaced only in the second title line; the first line only has its colour
		// codes converted.
		p.sendTitle(LobbySystem.configCFG.getString("MESSAGE.Title.Line1").replace("&", "§"),
				LobbySystem.configCFG.getString("MESSAGE.Title.Line2").replace("&", "§").replace("%player%",
						p.getName()));

		// This permission name is used only by the missing-Lobby check at the end of the method.
		String setup = LobbySystem.configCFG.getString("PERMISSIONS.Setup");

		if (scoreboard) {
			// Rebuilds the scoreboard for every online player one tick later, after this join
			// handler has returned. So each join refreshes every board, not only the newcomer's.
			new BukkitRunnable() {

				public void run() {
					for (Player all : Bukkit.getOnlinePlayers()) {

						if (scoreboard) {
							LobbyScoreboard.createSb(all);

						}
					}

				}
			}.runTaskLater(LobbySystem.getPlugin(LobbySystem.class), 1);

		}

		// MESSAGE.Join.Visible decides between the configured join text, where %player% becomes
		// the name, and no message at all.
		boolean message = LobbySystem.configCFG.getBoolean("MESSAGE.Join.Visible");

		if (message) {
			e.setJoinMessage(LobbySystem.configCFG.getString("MESSAGE.Join.String").replace("%player%", p.getName())
					.replace("&", "§"));

		} else {
			// A null join message tells Bukkit to broadcast nothing for this join.
			e.setJoinMessage(null);
		}

		// Players with the setup permission get this four-line hint on every join for as long as
		// the spawn configuration has no Lobby entry.
		if (!LobbySystem.cfg.contains("Lobby") && p.hasPermission(setup)) {

			p.sendMessage("§c-----------------------------------");
			p.sendMessage("§7Lobby-Location wurde §cnicht §7gefunden");
			p.sendMessage("§7Bitte benutze /setup set Lobby");
			p.sendMessage("§c-----------------------------------");

		}

	}

	/**
	 * Every damage event for every entity is cancelled, not only damage to players, so mobs and
	 * other entities cannot be hurt either.
	 */
	@EventHandler
	public void onDamage(EntityDamageEvent e) {

		e.setCancelled(true);
	}

	/**
	 * Dispatches right-clicks by the held item. The eye of ender toggles the VIP shield, and an
	 * item named §eExtras opens the extras menu. Then an else-if chain on item type handles the
	 * gadget chest, the feather jump, the teleporter compass, the hide/show toggle and the
	 * firework jetpack. The eye and Extras checks are separate ifs that run before the chain.
	 */
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {

		Player p = e.getPlayer();

		// The six teleporter visibility flags and IDs are read from the config on every
		// interaction, although only the compass branch uses them.
		boolean visible1 = LobbySystem.teleporter.getBoolean("TELEPORTER.Game1.Visible");

		boolean visible2 = LobbySystem.teleporter.getBoolean("TELEPORTER.Game2.Visible");

		boolean visible3 = LobbySystem.teleporter.getBoolean("TELEPORTER.Game3.Visible");

		boolean visible4 = LobbySystem.teleporter.getBoolean("TELEPORTER.Game4.Visible");

		boolean visible5 = LobbySystem.teleporter.getBoolean("TELEPORTER.Game5.Visible");

		boolean visible6 = LobbySystem.teleporter.getBoolean("TELEPORTER.Game6.Visible");

		// Game IDs are stored as ints but turned into strings, because they serve as keys for
		// saved locations in LobbySystem.cfg. ID 3, for example, is looked up under the key "3".
		String ID = String.valueOf(LobbySystem.teleporter.getInt("TELEPORTER.Game1.ID"));
		String ID2 = String.valueOf(LobbySystem.teleporter.getInt("TELEPORTER.Game2.ID"));
		String ID3 = String.valueOf(LobbySystem.teleporter.getInt("TELEPORTER.Game3.ID"));
		String ID4 = String.valueOf(LobbySystem.teleporter.getInt("TELEPORTER.Game4.ID"));
		String ID5 = String.valueOf(LobbySystem.teleporter.getInt("TELEPORTER.Game5.ID"));
		String ID6 = String.valueOf(LobbySystem.teleporter.getInt("TELEPORTER.Game6.ID"));
		// This barrier, named Bitte Warten, goes into the NoGadget slot while the feather waits.
		// It is built on every interaction, even when the feather branch does not run.
		ItemStack itemg = new ItemStack(Material.BARRIER);
		ItemMeta metag = itemg.getItemMeta();
		metag.setDisplayName("§cBitte Warten");
		itemg.setItemMeta(metag);

		// A NullPointerException anywhere inside, for example when a config key is missing and
		// getString returns null before .replace is called, is printed and swallowed, so the
		// handler ends without throwing.
		try {

			// A click with an empty hand has no item and skips every branch.
			if (e.getItem() != null && e.getMaterial() != null) {

				if (e.getItem().getType() == Material.EYE_OF_ENDER
						&& (e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR)) {
					// Cancelling stops the eye of ender from being thrown, so it works as a
					// reusable toggle and is not used up.
					e.setCancelled(true);

					// Presence in run decides the toggle. If the player is present, the shield is
					// on, so the task is cancelled and then removed; removing it first would lose
					// the handle needed to stop it.
					if (run.containsKey(p)) {

						p.sendMessage(LobbySystem.prefix + "§7VIP-Schild §cdeaktiviert");
						p.playSound(p.getLocation(), Sound.ENDERDRAGON_GROWL, 1, 1);
						run.get(p).cancel();
						run.remove(p);

					} else if (!run.containsKey(p)) {

						// The new task plays an ender signal at the player's current position. It
						// is put into the map first and then scheduled from there.
						run.put(p, new BukkitRunnable() {
							public void run() {

								p.getWorld().playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 3);
							}
						});

						// A 20-tick delay and a 20-tick period give one particle burst per second
						// at the normal rate of 20 ticks per second.
						run.get(p).runTaskTimer(LobbySystem.getPlugin(LobbySystem.class), 20, 20);

						p.sendMessage(LobbySystem.prefix + "§7VIP-Schild §aaktiviert");
						p.playSound(p.getLocation(), Sound.ENDERDRAGON_GROWL, 1, 1);

					}

				}

				// The match is on display name, not type, so any item called §eExtras opens this
				// menu. Because this check is not part of the else-if chain below, a matching item
				// of a type listed there also runs that branch.
				if ("§eExtras".equals(e.getItem().getItemMeta().getDisplayName())) {
					if (e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR) {

						// Erstellt das Inventar "§eExtras" (Menü für Hüte
						// und Effekt-Schuhe)

						Inventory extras = Bukkit.createInventory(null, InventoryType.CHEST, "§eExtras");

						// Erstellt das nötige Glas

						ItemStack itemf = new ItemStack(Material.STAINED_GLASS_PANE);
						// Every filler slot uses this one pane, whose display name is a single
						// space.
						ItemMeta metaf = itemf.getItemMeta();
						metaf.setDisplayName(" ");
						itemf.setItemMeta(metaf);

						// Erstellt das Item für "§eBlock-Hüte"

						ItemStack item3 = new ItemStack(Material.GOLD_HELMET);
						ItemMeta meta3 = item3.getItemMeta();
						meta3.setDisplayName("§eBlock-Hüte");
						item3.setItemMeta(meta3);

						// Erstellt das Item für "§bEffekt-Schuhe"

						ItemStack partikel = new ItemStack(Material.LEATHER_BOOTS);
						// The cast is valid because LEATHER_BOOTS carries leather-armour meta; it
						// is needed to give the menu item its colour.
						LeatherArmorMeta metap = (LeatherArmorMeta) partikel.getItemMeta();
						metap.setColor(Color.AQUA);
						metap.setDisplayName("§bEffekt-Schuhe");
						partikel.setItemMeta(metap);

						// Erstellt den Spielerkopf

						ItemStack skull_item = new ItemStack(Material.SKULL_ITEM);
						skull_item.setDurability((byte) 3);
						SkullMeta skull_meta = (SkullMeta) skull_item.getItemMeta();
						skull_meta.setOwner("ExampleUser");
						skull_meta.setDisplayName("§bExampleUser's Kopf");
						skull_item.setItemMeta(skull_meta);

						// InventoryType.CHEST gives 27 slots, 0 to 26. All of them get the filler
						// pane first, and the configured items below then overwrite single slots.
						for (int i = 0; i < 27; i++) {
							extras.setItem(i, itemf);
						}

						// Set "§eBlock-Hüte" Item, wenn HatMenu.Visible
						// auf true steht

						boolean HatMenu = LobbySystem.extras.getBoolean("Extras.HatMenu.Visible");

						if (HatMenu) {
							// Slot values in the config are 1-based, so Slot 12 becomes index 11.
							extras.setItem(LobbySystem.extras.getInt("Extras.HatMenu.Slot") - 1, item3);
						}

						// Set "§bEffekt-Schuhe" Item, wenn BootsMenu.Visible
						// auf true steht

						boolean EffectMenu = LobbySystem.extras.getBoolean("Extras.BootsMenu.Visible");

						if (EffectMenu) {
							// The boots entry follows the same rule; if it shares a slot with the
							// hat entry, it replaces the hat because it is placed later.
							extras.setItem(LobbySystem.extras.getInt("Extras.BootsMenu.Slot") - 1, partikel);

						}

						// Öffnet das Inventar "§eExtras" für den Spieler
						p.openInventory(extras);

					}
				}

				if (e.getItem().getType() == Material.CHEST) {
					if (e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR) {

						// This nine-slot gadget menu is recognised in onInventory only by its
						// title §5Gadgets.
						Inventory gadgets = Bukkit.createInventory(null, 9, "§5Gadgets");
						ItemStack itemf = new ItemStack(Material.STAINED_GLASS_PANE);
						ItemMeta metaf = itemf.getItemMeta();
						metaf.setDisplayName(" ");
						itemf.setItemMeta(metaf);

						ItemStack item3 = new ItemStack(Material.FEATHER);
						ItemMeta meta3 = item3.getItemMeta();
						meta3.setDisplayName("§eJump-Boost");
						List<String> lore2 = new ArrayList<String>();
						// Each gadget's lore is one line taken from the main config, with its
						// colour codes converted.
						lore2.add(LobbySystem.configCFG.getString("GADGETS.JumpBoost.Lore").replace("&", "§"));
						meta3.setLore(lore2);
						item3.setItemMeta(meta3);

						ItemStack itemh = new ItemStack(Material.FISHING_ROD);
						ItemMeta metah = itemh.getItemMeta();
						metah.setDisplayName("§eEnterhaken");
						List<String> loreh = new ArrayList<String>();
						loreh.add(LobbySystem.configCFG.getString("GADGETS.Enterhaken.Lore").replace("&", "§"));
						metah.setLore(loreh);
						itemh.setItemMeta(metah);

						ItemStack itemc = new ItemStack(Material.EYE_OF_ENDER);
						ItemMeta metac = itemc.getItemMeta();
						metac.setDisplayName("§eVIP-Schild");
						List<String> lorec = new ArrayList<String>();
						lorec.add(LobbySystem.configCFG.getString("GADGETS.VIP-Schild.Lore").replace("&", "§"));
						metac.setLore(lorec);
						itemc.setItemMeta(metac);

						ItemStack jetpack = new ItemStack(Material.FIREWORK);
						ItemMeta jmeta = jetpack.getItemMeta();
						jmeta.setDisplayName("§eJetPack");
						List<String> lorej = new ArrayList<String>();
						lorej.add(LobbySystem.configCFG.getString("GADGETS.JetPack.Lore").replace("&", "§"));
						jmeta.setLore(lorej);
						jetpack.setItemMeta(jmeta);

						ItemStack delete = new ItemStack(Material.BARRIER);
						ItemMeta del = delete.getItemMeta();
						del.setDisplayName("§cAktuelles Gadget entfernen");
						delete.setItemMeta(del);

						// All nine slots, 0 to 8, get the filler pane before the gadgets go in.
						for (int i = 0; i < 9; i++) {
							gadgets.setItem(i, itemf);
						}

						boolean feather = LobbySystem.configCFG.getBoolean("GADGETS.JumpBoost.Enabled");
						boolean shield = LobbySystem.configCFG.getBoolean("GADGETS.VIP-Schild.Enabled");
						boolean fishing_rod = LobbySystem.configCFG.getBoolean("GADGETS.Enterhaken.Enabled");
						boolean jetpack2 = LobbySystem.configCFG.getBoolean("GADGETS.JetPack.Enabled");
						// Gadget slots are 1-based like the other menus.
						int slotFeather = LobbySystem.configCFG.getInt("GADGETS.JumpBoost.Slot");
						int slotFishingRod = LobbySystem.configCFG.getInt("GADGETS.Enterhaken.Slot");
						int slotShield = LobbySystem.configCFG.getInt("GADGETS.VIP-Schild.Slot");
						int jetpackSlot = LobbySystem.configCFG.getInt("GADGETS.JetPack.Slot");

						if (feather) {
							// Gadgets are placed in the order jump boost, hook, shield, jetpack,
							// so with two gadgets on the same slot the later one stays.
							gadgets.setItem(slotFeather - 1, item3);
						}

						if (fishing_rod) {
							gadgets.setItem(slotFishingRod - 1, itemh);
						}

						if (shield) {
							gadgets.setItem(slotShield - 1, itemc);
						}

						if (jetpack2) {
							gadgets.setItem(jetpackSlot - 1, jetpack);
						}

						// The remove barrier always goes to the last index, 8, and is placed last.
						// A gadget configured at Slot 9 therefore ends up replaced by it.
						gadgets.setItem(8, delete);

						p.openInventory(gadgets);
						p.playSound(p.getLocation(), Sound.CHEST_OPEN, 1, 1);
						return;
					}
				} else if (e.getItem().getType() == Material.FEATHER) {
					if (e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR) {
						// Only the vertical component is replaced, with 1.5; horizontal motion is
						// kept, so the player keeps drifting in whatever direction they were
						// already moving.
						Vector v = e.getPlayer().getVelocity();
						v.setY(1.5D);
						p.setVelocity(v);
						p.playSound(p.getLocation(), Sound.FIREWORK_LAUNCH, 1, 1);
						p.playEffect(p.getLocation(), Effect.LAVA_POP, 1);
						// The NoGadget slot is 1-based as well. The waiting barrier replaces
						// whatever is in that slot, and 40 ticks later, two seconds at the normal
						// rate, the delayed task calls Gadgets.setBoostGadget(p) and sends the
						// inventory again.
						p.getInventory().setItem(LobbySystem.configCFG.getInt("ITEMS.NoGadget.Slot") - 1, itemg);
						p.updateInventory();
						Bukkit.getScheduler().runTaskLater(LobbySystem.getPlugin(LobbySystem.class), new Runnable() {
							public void run() {
								Gadgets.setBoostGadget(p);
								p.updateInventory();
							}
						}, 40L);
					}
				} else if (e.getItem().getType() == Material.COMPASS) {
					if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {

						// The title comes from LobbySystem.compassInvName, but onInventory
						// recognises the menu by TELEPORTER.compassInvName from the teleporter
						// config. Both must give the same text once & has been turned into §.
						Inventory compassInv = Bukkit.createInventory(null, 27,
								LobbySystem.compassInvName.replace("&", "§"));

						// Item types are resolved from material names in the teleporter config
						// through Material.getMaterial.
						ItemStack spawn = new ItemStack(
								Material.getMaterial(LobbySystem.teleporter.getString("TELEPORTER.Spawn.Material")));
						ItemMeta spawnMeta = spawn.getItemMeta();

						// When no Lobby location is saved, the spawn item gets the NoLocSet text
						// as lore, the same text onInventory sends when that item is clicked.
						if (!LobbySystem.cfg.contains("Lobby")) {
							List<String> lore2 = new ArrayList<String>();
							lore2.add(LobbySystem.configCFG.getString("MESSAGE.NoLocSet").replace("&", "§"));
							spawnMeta.setLore(lore2);
						}
						spawnMeta.setDisplayName(
								LobbySystem.teleporter.getString("TELEPORTER.Spawn.Name").replace("&", "§"));
						spawn.setItemMeta(spawnMeta);

						ItemStack customItem1 = new ItemStack(
								Material.getMaterial(LobbySystem.teleporter.getString("TELEPORTER.Game1.Material")));
						ItemMeta customMeta1 = customItem1.getItemMeta();

						// The warning lore is added only to visible games that have no saved
						// location, and it appends the numeric ID to show which key is missing.
						// Example: a visible Game1 with ID 3 and no key "3" in cfg gets the
						// NoLocSet text followed by (ID: 3).
						if (visible1 && !LobbySystem.cfg.contains(ID)) {

							List<String> lore2 = new ArrayList<String>();
							lore2.add(LobbySystem.configCFG.getString("MESSAGE.NoLocSet").replace("&", "§") + " (ID: "
									+ LobbySystem.teleporter.getInt("TELEPORTER.Game1.ID") + ")");
							customMeta1.setLore(lore2);
						}

						customMeta1.setDisplayName(
								LobbySystem.teleporter.getString("TELEPORTER.Game1.Name").replace("&", "§"));
						customItem1.setItemMeta(customMeta1);

						ItemStack customItem2 = new ItemStack(
								Material.getMaterial(LobbySystem.teleporter.getString("TELEPORTER.Game2.Material")));
						ItemMeta customMeta2 = customItem2.getItemMeta();

						// Same check as for the first game, using ID2 and the Game2 keys; the next
						// four blocks repeat it for games 3 to 6.
						if (visible2 && !LobbySystem.cfg.contains(ID2)) {

							List<String> lore2 = new ArrayList<String>();
							lore2.add(LobbySystem.configCFG.getString("MESSAGE.NoLocSet").replace("&", "§") + " (ID: "
									+ LobbySystem.teleporter.getInt("TELEPORTER.Game2.ID") + ")");
							customMeta2.setLore(lore2);

						}

						customMeta2.setDisplayName(
								LobbySystem.teleporter.getString("TELEPORTER.Game2.Name").replace("&", "§"));
						customItem2.setItemMeta(customMeta2);

						ItemStack customItem3 = new ItemStack(
								Material.getMaterial(LobbySystem.teleporter.getString("TELEPORTER.Game3.Material")));
						ItemMeta customMeta3 = customItem3.getItemMeta();

						if (visible3 && !LobbySystem.cfg.contains(ID3)) {

							List<String> lore2 = new ArrayList<String>();
							lore2.add(LobbySystem.configCFG.getString("MESSAGE.NoLocSet").replace("&", "§") + " (ID: "
									+ LobbySystem.teleporter.getInt("TELEPORTER.Game3.ID") + ")");
							customMeta3.setLore(lore2);
						}

						customMeta3.setDisplayName(
								LobbySystem.teleporter.getString("TELEPORTER.Game3.Name").replace("&", "§"));
						customItem3.setItemMeta(customMeta3);

						ItemStack customItem4 = new ItemStack(
								Material.getMaterial(LobbySystem.teleporter.getString("TELEPORTER.Game4.Material")));
						ItemMeta customMeta4 = customItem4.getItemMeta();

						if (visible4 && !LobbySystem.cfg.contains(ID4)) {

							List<String> lore2 = new ArrayList<String>();
							lore2.add(LobbySystem.configCFG.getString("MESSAGE.NoLocSet").replace("&", "§") + " (ID: "
									+ LobbySystem.teleporter.getInt("TELEPORTER.Game4.ID") + ")");
							customMeta4.setLore(lore2);
						}

						customMeta4.setDisplayName(
								LobbySystem.teleporter.getString("TELEPORTER.Game4.Name").replace("&", "§"));
						customItem4.setItemMeta(customMeta4);

						ItemStack customItem5 = new ItemStack(
								Material.getMaterial(LobbySystem.teleporter.getString("TELEPORTER.Game5.Material")));
						ItemMeta customMeta5 = customItem5.getItemMeta();

						if (visible5 && !LobbySystem.cfg.contains(ID5)) {

							List<String> lore2 = new ArrayList<String>();
							lore2.add(LobbySystem.configCFG.getString("MESSAGE.NoLocSet").replace("&", "§") + " (ID: "
									+ LobbySystem.teleporter.getInt("TELEPORTER.Game5.ID") + ")");
							customMeta5.setLore(lore2);
						}

						customMeta5.setDisplayName(
								LobbySystem.teleporter.getString("TELEPORTER.Game5.Name").replace("&", "§"));
						customItem5.setItemMeta(customMeta5);

						ItemStack customItem6 = new ItemStack(
								Material.getMaterial(LobbySystem.teleporter.getString("TELEPORTER.Game6.Material")));
						ItemMeta customMeta6 = customItem6.getItemMeta();

						if (visible6 && !LobbySystem.cfg.contains(ID6)) {

							List<String> lore2 = new ArrayList<String>();
							lore2.add(LobbySystem.configCFG.getString("MESSAGE.NoLocSet").replace("&", "§") + " (ID: "
									+ LobbySystem.teleporter.getInt("TELEPORTER.Game6.ID") + ")");
							customMeta6.setLore(lore2);
						}

						customMeta6.setDisplayName(
								LobbySystem.teleporter.getString("TELEPORTER.Game6.Name").replace("&", "§"));
						customItem6.setItemMeta(customMeta6);

						ItemStack item2 = new ItemStack(Material.STAINED_GLASS_PANE);
						ItemMeta meta2 = item2.getItemMeta();
						meta2.setDisplayName(" ");
						item2.setItemMeta(meta2);

						// All 27 slots get the filler pane before the spawn item and the games are
						// placed.
						for (int i = 0; i < 27; i++) {
							compassInv.setItem(i, item2);
						}

						// Spawn is fixed at index 13, the middle of the three rows. A game
						// configured at Slot 14 maps to index 13 and, being placed later, replaces
						// the spawn item.
						compassInv.setItem(13, spawn);

						// Game slots are 1-based; each one is read whether or not its game is
						// visible.
						int slotItem1 = LobbySystem.teleporter.getInt("TELEPORTER.Game1.Slot");

						int slotItem2 = LobbySystem.teleporter.getInt("TELEPORTER.Game2.Slot");

						int slotItem3 = LobbySystem.teleporter.getInt("TELEPORTER.Game3.Slot");

						int slotItem4 = LobbySystem.teleporter.getInt("TELEPORTER.Game4.Slot");

						int slotItem5 = LobbySystem.teleporter.getInt("TELEPORTER.Game5.Slot");

						int slotItem6 = LobbySystem.teleporter.getInt("TELEPORTER.Game6.Slot");

						// Only visible games are placed; a hidden game's slot keeps the filler
						// pane.
						if (visible1) {
							compassInv.setItem(slotItem1 - 1, customItem1);
						}
						if (visible2) {
							compassInv.setItem(slotItem2 - 1, customItem2);
						}
						if (visible3) {
							compassInv.setItem(slotItem3 - 1, customItem3);
						}
						if (visible4) {
							compassInv.setItem(slotItem4 - 1, customItem4);
						}
						if (visible5) {
							compassInv.setItem(slotItem5 - 1, customItem5);
						}
						if (visible6) {
							compassInv.setItem(slotItem6 - 1, customItem6);
						}

						e.getPlayer().openInventory(compassInv);

						return;
					}
				} else if (e.getMaterial().equals(Material.BLAZE_ROD)) {
					// Hides every online player from p and swaps the held rod for a STICK labelled
					// as the invisible state. onJoin looks for that stick to hide newcomers, and
					// the STICK branch below undoes this.
					if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
						p.sendMessage(LobbySystem.prefix + "§7Die Spieler sind nun §cVersteckt§7!");
						ItemStack show = new ItemStack(Material.STICK);
						ItemMeta meta = show.getItemMeta();
						meta.setDisplayName("§eSpieler Verstecken | §cUnsichtbar");
						show.setItemMeta(meta);
						p.getInventory().setItemInHand(show);

						for (Player all : Bukkit.getOnlinePlayers()) {
							p.hidePlayer(all);
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 3, 1);
						}
						return;
					}

				} else if (e.getMaterial().equals(Material.STICK)) {
					// Reverses the blaze-rod branch: every online player is shown again and the
					// stick is swapped back for a BLAZE_ROD. Since the chain tests BLAZE_ROD first
					// and only one branch runs, each click performs exactly one direction of the
					// toggle.
					if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
						p.sendMessage(LobbySystem.prefix + "§7Die Spieler sind nun §aSichtbar§7!");
						ItemStack hide = new ItemStack(Material.BLAZE_ROD);
						ItemMeta meta = hide.getItemMeta();
						meta.setDisplayName("§eSpieler Verstecken | §aSichtbar");
						hide.setItemMeta(meta);
						p.getInventory().setItemInHand(hide);
						for (Player all : Bukkit.getOnlinePlayers()) {
							p.showPlayer(all);
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 3, 1);
						}
						return;
					}
				} else if (e.getItem().getType() == Material.FIREWORK) {
					if (e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR) {

						// Cancelling keeps the firework from being launched. The player is pushed
						// along the view direction at speed 1 with the vertical part forced to
						// 0.4, so looking straight down turns (0,-1,0) into a small hop of
						// (0,0.4,0).
						e.setCancelled(true);
						p.setVelocity(p.getLocation().getDirection().multiply(1.0D).setY(0.4D));
						p.playSound(p.getLocation(), Sound.FIREWORK_BLAST, 1, 1);
					}

				} else if (e.getMaterial() == null && e.getItem() == null) {
					System.out.println("Laaal");
				}
			}

		} catch (NullPointerException e1) {

			// Prints the stack trace and a short marker to the console; the event is not rethrown.
			e1.printStackTrace();
			System.out.println("Error");
		}
	}

	/**
	 * Handles clicks in the menus that onInteract opens, telling them apart by inventory title and
	 * then by the clicked item's display name. Every click is cancelled at the end, whatever the
	 * inventory or outcome, so players cannot move items anywhere, their own inventory included.
	 */
	@EventHandler
	public void onInventory(InventoryClickEvent e) {

		Player p = (Player) e.getWhoClicked();

		try {

			// A click on an empty slot or on air skips all handling but is still cancelled below.
			if (e.getCurrentItem() != null) {
				if (e.getCurrentItem().getType() != Material.AIR) {

					// Only the gadget title is compared ignoring case; the other menu titles are
					// compared case-sensitively.
					if (e.getInventory().getName().equalsIgnoreCase("§5Gadgets")) {

						// Each gadget has its own permission from the config. With it, the
						// matching Gadgets method runs and the menu closes; without it, the
						// no-permission message is sent and the menu stays open.
						if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§eJump-Boost")) {
							String permission = LobbySystem.configCFG.getString("PERMISSIONS.JumpBoost");
							if (p.hasPermission(permission)) {
								Gadgets.setBoostGadget(p);
								p.closeInventory();
							} else {
								p.sendMessage(LobbySystem.prefix + LobbySystem.noPerms);

							}

						} else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§eEnterhaken")) {
							String permission = LobbySystem.configCFG.getString("PERMISSIONS.Enterhaken");
							if (p.hasPermission(permission)) {
								Gadgets.setFishinRod(p);
								p.closeInventory();
							} else {
								p.sendMessage(LobbySystem.prefix + LobbySystem.noPerms);
							}

						} else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§eVIP-Schild")) {
							String permission = LobbySystem.configCFG.getString("PERMISSIONS.UseShield");
							if (p.hasPermission(permission)) {
								Gadgets.setShield(p);
								p.closeInventory();
							} else {
								e.setCancelled(true);
								p.sendMessage(LobbySystem.prefix + LobbySystem.noPerms);
							}
						} else if (e.getCurrentItem().getItemMeta().getDisplayName()
								.equals("§cAktuelles Gadget entfernen")) {
							// Removing a gadget needs no permission. It puts a barrier named Kein
							// Gadget ausgewählt into the 1-based NoGadget slot, the same slot the
							// feather's waiting barrier uses.
							ItemStack item4 = new ItemStack(Material.BARRIER);
							ItemMeta meta4 = item4.getItemMeta();
							meta4.setDisplayName("§cKein Gadget ausgewählt");
							item4.setItemMeta(meta4);
							p.getInventory().setItem(LobbySystem.configCFG.getInt("ITEMS.NoGadget.Slot") - 1, item4);

							p.updateInventory();
							p.closeInventory();

						} else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§eJetPack")) {
							if (p.hasPermission(LobbySystem.configCFG.getString("PERMISSIONS.JetPack"))) {
								Gadgets.setJetPack(p);
								p.closeInventory();
							} else {
								p.sendMessage(LobbySystem.prefix + LobbySystem.noPerms);

							}
						}

					} else if (e.getInventory().getName()
							.equals(LobbySystem.teleporter.getString("TELEPORTER.compassInvName").replace("&", "§"))) {

						// A click on the spawn item teleports to Lobby only when the spawns store
						// exists and has a Lobby key; otherwise the NoLocSet text is sent.
						String item = LobbySystem.teleporter.getString("TELEPORTER.Spawn.Name").replace("&", "§");

						if (e.getCurrentItem().getItemMeta().getDisplayName().equals(item)) {

							if (LobbySystem.spawns.exists() && LobbySystem.cfg.contains("Lobby")) {

								Commands.teleportToLocation("Lobby", p);
								p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);

							} else {
								p.sendMessage(LobbySystem.prefix
										+ LobbySystem.configCFG.getString("MESSAGE.NoLocSet").replace("&", "§"));

							}

						}

						// Each game block recomputes its ID key and compares the clicked name with
						// that game's configured name. The blocks are separate ifs, so if two
						// games share a display name, one click runs both in order and the last
						// teleport wins.
						String ID = String.valueOf(LobbySystem.teleporter.getInt("TELEPORTER.Game1.ID"));

						if (e.getCurrentItem().getItemMeta().getDisplayName()
								.equals(LobbySystem.teleporter.getString("TELEPORTER.Game1.Name").replace("&", "§"))) {

							if (LobbySystem.spawns.exists() && LobbySystem.cfg.contains(ID)) {

								// The teleport key is the game's ID as a string, the same key the
								// compass lore checks.
								Commands.teleportToLocation(ID, p);

								p.sendMessage(
										LobbySystem.prefix + "§7Du hast dich zu "
												+ LobbySystem.teleporter.getString("TELEPORTER.Game1.Name")
														.replace("&", "§")
												+ " §7teleportiert");
								p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);

							} else {
								p.sendMessage(LobbySystem.prefix
										+ LobbySystem.configCFG.getString("MESSAGE.NoLocSet").replace("&", "§"));

							}

						}

						String ID2 = String.valueOf(LobbySystem.teleporter.getInt("TELEPORTER.Game2.ID"));

						if (e.getCurrentItem().getItemMeta().getDisplayName()
								.equals(LobbySystem.teleporter.getString("TELEPORTER.Game2.Name").replace("&", "§"))) {

							if (LobbySystem.spawns.exists() && LobbySystem.cfg.contains(ID2)) {

								Commands.teleportToLocation(ID2, p);
								p.sendMessage(
										LobbySystem.prefix + "§7Du hast dich zu "
												+ LobbySystem.teleporter.getString("TELEPORTER.Game2.Name")
														.replace("&", "§")
												+ " §7teleportiert");
								p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							} else {
								p.sendMessage(LobbySystem.prefix
										+ LobbySystem.configCFG.getString("MESSAGE.NoLocSet").replace("&", "§"));
							}

						}

						String ID3 = String.valueOf(LobbySystem.teleporter.getInt("TELEPORTER.Game3.ID"));

						if (e.getCurrentItem().getItemMeta().getDisplayName()
								.equals(LobbySystem.teleporter.getString("TELEPORTER.Game3.Name").replace("&", "§"))) {
							if (LobbySystem.spawns.exists() && LobbySystem.cfg.contains(ID3)) {
								Commands.teleportToLocation(ID3, p);
								p.sendMessage(
										LobbySystem.prefix + "§7Du hast dich zu "
												+ LobbySystem.teleporter.getString("TELEPORTER.Game3.Name")
														.replace("&", "§")
												+ " §7teleportiert");
								p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							} else {
								p.sendMessage(LobbySystem.prefix
										+ LobbySystem.configCFG.getString("MESSAGE.NoLocSet").replace("&", "§"));
							}
						}

						String ID4 = String.valueOf(LobbySystem.teleporter.getInt("TELEPORTER.Game4.ID"));

						if (e.getCurrentItem().getItemMeta().getDisplayName()
								.equals(LobbySystem.teleporter.getString("TELEPORTER.Game4.Name").replace("&", "§"))) {
							if (LobbySystem.spawns.exists() && LobbySystem.cfg.contains(ID4)) {
								Commands.teleportToLocation(ID4, p);
								p.sendMessage(
										LobbySystem.prefix + "§7Du hast dich zu "
												+ LobbySystem.teleporter.getString("TELEPORTER.Game4.Name")
														.replace("&", "§")
												+ " §7teleportiert");
								p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							} else {
								p.sendMessage(LobbySystem.prefix
										+ LobbySystem.configCFG.getString("MESSAGE.NoLocSet").replace("&", "§"));
							}

						}

						String ID5 = String.valueOf(LobbySystem.teleporter.getInt("TELEPORTER.Game5.ID"));

						if (e.getCurrentItem().getItemMeta().getDisplayName()
								.equals(LobbySystem.teleporter.getString("TELEPORTER.Game5.Name").replace("&", "§"))) {
							if (LobbySystem.spawns.exists() && LobbySystem.cfg.contains(ID5)) {
								Commands.teleportToLocation(ID5, p);
								p.sendMessage(
										LobbySystem.prefix + "§7Du hast dich zu "
												+ LobbySystem.teleporter.getString("TELEPORTER.Game5.Name")
														.replace("&", "§")
												+ " §7teleportiert");
								p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							} else {
								p.sendMessage(LobbySystem.prefix
										+ LobbySystem.configCFG.getString("MESSAGE.NoLocSet").replace("&", "§"));
							}
						}

						String ID6 = String.valueOf(LobbySystem.teleporter.getInt("TELEPORTER.Game6.ID"));

						if (e.getCurrentItem().getItemMeta().getDisplayName()
								.equals(LobbySystem.teleporter.getString("TELEPORTER.Game6.Name").replace("&", "§"))) {
							if (LobbySystem.spawns.exists() && LobbySystem.cfg.contains(ID6)) {
								Commands.teleportToLocation(ID6, p);
								p.sendMessage(
										LobbySystem.prefix + "§7Du hast dich zu "
												+ LobbySystem.teleporter.getString("TELEPORTER.Game6.Name")
														.replace("&", "§")
												+ " §7teleportiert");
								p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							} else {
								p.sendMessage(LobbySystem.prefix
										+ LobbySystem.configCFG.getString("MESSAGE.NoLocSet").replace("&", "§"));
							}

						}

					}

					else if (e.getInventory().getName().equals("§eExtras")) {
						// Opens the hat menu: twelve hats whose material, name, visibility and
						// 1-based slot all come from the extras config, plus a remove barrier.
						if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§eBlock-Hüte")) {

							// Erstellt das Inventar "§eBlock-Hüte"

							Inventory extras = Bukkit.createInventory(null, InventoryType.CHEST, "§eBlock-Hüte");

							// Erstellt das nötige Glas

							ItemStack itemf = new ItemStack(Material.STAINED_GLASS_PANE);
							ItemMeta metaf = itemf.getItemMeta();
							metaf.setDisplayName(" ");
							itemf.setItemMeta(metaf);

							// Erstellt das nötige Item aus LobbySystem.extras

							ItemStack itemHat1 = new ItemStack(
									Material.getMaterial(LobbySystem.extras.getString("Extras.HatMenu.Hat1.Material")));
							ItemMeta metaHat1 = itemHat1.getItemMeta();
							metaHat1.setDisplayName(
									LobbySystem.extras.getString("Extras.HatMenu.Hat1.Name").replace("&", "§"));
							itemHat1.setItemMeta(metaHat1);

							// Erstellt das nötige Item aus LobbySystem.extras

							ItemStack itemHat2 = new ItemStack(
									Material.getMaterial(LobbySystem.extras.getString("Extras.HatMenu.Hat2.Material")));
							ItemMeta metaHat2 = itemHat2.getItemMeta();
							metaHat2.setDisplayName(
									LobbySystem.extras.getString("Extras.HatMenu.Hat2.Name").replace("&", "§"));
							itemHat2.setItemMeta(metaHat2);

							// Erstellt das nötige Item aus LobbySystem.extras

							ItemStack itemHat3 = new ItemStack(
									Material.getMaterial(LobbySystem.extras.getString("Extras.HatMenu.Hat3.Material")));
							ItemMeta metaHat3 = itemHat3.getItemMeta();
							metaHat3.setDisplayName(
									LobbySystem.extras.getString("Extras.HatMenu.Hat3.Name").replace("&", "§"));
							itemHat3.setItemMeta(metaHat3);

							// Erstellt das nötige Item aus LobbySystem.extras

							ItemStack itemHat4 = new ItemStack(
									Material.getMaterial(LobbySystem.extras.getString("Extras.HatMenu.Hat4.Material")));
							ItemMeta metaHat4 = itemHat4.getItemMeta();
							metaHat4.setDisplayName(
									LobbySystem.extras.getString("Extras.HatMenu.Hat4.Name").replace("&", "§"));
							itemHat4.setItemMeta(metaHat4);

							// Erstellt das nötige Item aus LobbySystem.extras

							ItemStack itemHat5 = new ItemStack(
									Material.getMaterial(LobbySystem.extras.getString("Extras.HatMenu.Hat5.Material")));
							ItemMeta metaHat5 = itemHat5.getItemMeta();
							metaHat5.setDisplayName(
									LobbySystem.extras.getString("Extras.HatMenu.Hat5.Name").replace("&", "§"));
							itemHat5.setItemMeta(metaHat5);

							// Erstellt das nötige Item aus LobbySystem.extras

							ItemStack itemHat6 = new ItemStack(
									Material.getMaterial(LobbySystem.extras.getString("Extras.HatMenu.Hat6.Material")));
							ItemMeta metaHat6 = itemHat6.getItemMeta();
							metaHat6.setDisplayName(
									LobbySystem.extras.getString("Extras.HatMenu.Hat6.Name").replace("&", "§"));
							itemHat6.setItemMeta(metaHat6);

							// Erstellt das nötige Item aus LobbySystem.extras

							ItemStack itemHat7 = new ItemStack(
									Material.getMaterial(LobbySystem.extras.getString("Extras.HatMenu.Hat7.Material")));
							ItemMeta metaHat7 = itemHat7.getItemMeta();
							metaHat7.setDisplayName(
									LobbySystem.extras.getString("Extras.HatMenu.Hat7.Name").replace("&", "§"));
							itemHat7.setItemMeta(metaHat7);

							// Erstellt das nötige Item aus LobbySystem.extras

							ItemStack itemHat8 = new ItemStack(
									Material.getMaterial(LobbySystem.extras.getString("Extras.HatMenu.Hat8.Material")));
							ItemMeta metaHat8 = itemHat8.getItemMeta();
							metaHat8.setDisplayName(
									LobbySystem.extras.getString("Extras.HatMenu.Hat8.Name").replace("&", "§"));
							itemHat8.setItemMeta(metaHat8);

							// Erstellt das nötige Item aus LobbySystem.extras

							ItemStack itemHat9 = new ItemStack(
									Material.getMaterial(LobbySystem.extras.getString("Extras.HatMenu.Hat9.Material")));
							ItemMeta metaHat9 = itemHat9.getItemMeta();
							metaHat9.setDisplayName(
									LobbySystem.extras.getString("Extras.HatMenu.Hat9.Name").replace("&", "§"));
							itemHat9.setItemMeta(metaHat9);

							// Erstellt das nötige Item aus LobbySystem.extras

							ItemStack itemHat10 = new ItemStack(
									Material.getMaterial(LobbySystem.extras.getString("Extras.HatMenu.Hat10.Material")));
							ItemMeta metaHat10 = itemHat10.getItemMeta();
							metaHat10.setDisplayName(
									LobbySystem.extras.getString("Extras.HatMenu.Hat10.Name").replace("&", "§"));
							itemHat10.setItemMeta(metaHat10);

							// Erstellt das nötige Item aus LobbySystem.extras

							ItemStack itemHat11 = new ItemStack(
									Material.getMaterial(LobbySystem.extras.getString("Extras.HatMenu.Hat11.Material")));
							ItemMeta metaHat11 = itemHat11.getItemMeta();
							metaHat11.setDisplayName(
									LobbySystem.extras.getString("Extras.HatMenu.Hat11.Name").replace("&", "§"));
							itemHat11.setItemMeta(metaHat11);

							// Erstellt das nötige Item aus LobbySystem.extras

							ItemStack itemHat12 = new ItemStack(
									Material.getMaterial(LobbySystem.extras.getString("Extras.HatMenu.Hat12.Material")));
							ItemMeta metaHat12 = itemHat12.getItemMeta();
							metaHat12.setDisplayName(
									LobbySystem.extras.getString("Extras.HatMenu.Hat12.Name").replace("&", "§"));
							itemHat12.setItemMeta(metaHat12);

							// Erstellt das nötige Item zum Entfernen eines
							// Hutes

							ItemStack remove = new ItemStack(Material.BARRIER);
							// The remove barrier goes to index 13 after the hats are placed, so it
							// replaces any hat configured at Slot 14.
							ItemMeta removemeta = remove.getItemMeta();
							removemeta.setDisplayName("§cHut entfernen");
							remove.setItemMeta(removemeta);

							// Setzt das Glas in das Inventar "§eBlock-Hüte"

							for (int i = 0; i < 27; i++) {
								// All 27 slots get the filler pane first, matching the
								// InventoryType.CHEST size.
								extras.setItem(i, itemf);
							}

							// Setzt die 12 Hüte, die in LobbySystem.extras
							// sichtbar geschaltet sind

							boolean hat1 = LobbySystem.extras.getBoolean("Extras.HatMenu.Hat1.Visible");

							boolean hat2 = LobbySystem.extras.getBoolean("Extras.HatMenu.Hat2.Visible");

							boolean hat3 = LobbySystem.extras.getBoolean("Extras.HatMenu.Hat3.Visible");

							boolean hat4 = LobbySystem.extras.getBoolean("Extras.HatMenu.Hat4.Visible");

							boolean hat5 = LobbySystem.extras.getBoolean("Extras.HatMenu.Hat5.Visible");

							boolean hat6 = LobbySystem.extras.getBoolean("Extras.HatMenu.Hat6.Visible");

							boolean hat7 = LobbySystem.extras.getBoolean("Extras.HatMenu.Hat7.Visible");

							boolean hat8 = LobbySystem.extras.getBoolean("Extras.HatMenu.Hat8.Visible");

							boolean hat9 = LobbySystem.extras.getBoolean("Extras.HatMenu.Hat9.Visible");

							boolean hat10 = LobbySystem.extras.getBoolean("Extras.HatMenu.Hat10.Visible");

							boolean hat11 = LobbySystem.extras.getBoolean("Extras.HatMenu.Hat11.Visible");

							boolean hat12 = LobbySystem.extras.getBoolean("Extras.HatMenu.Hat12.Visible");

							int slotHat1 = LobbySystem.extras.getInt("Extras.HatMenu.Hat1.Slot");

							int slotHat2 = LobbySystem.extras.getInt("Extras.HatMenu.Hat2.Slot");

							int slotHat3 = LobbySystem.extras.getInt("Extras.HatMenu.Hat3.Slot");

							int slotHat4 = LobbySystem.extras.getInt("Extras.HatMenu.Hat4.Slot");

							int slotHat5 = LobbySystem.extras.getInt("Extras.HatMenu.Hat5.Slot");

							int slotHat6 = LobbySystem.extras.getInt("Extras.HatMenu.Hat6.Slot");

							int slotHat7 = LobbySystem.extras.getInt("Extras.HatMenu.Hat7.Slot");

							int slotHat8 = LobbySystem.extras.getInt("Extras.HatMenu.Hat8.Slot");

							int slotHat9 = LobbySystem.extras.getInt("Extras.HatMenu.Hat9.Slot");

							int slotHat10 = LobbySystem.extras.getInt("Extras.HatMenu.Hat10.Slot");

							int slotHat11 = LobbySystem.extras.getInt("Extras.HatMenu.Hat11.Slot");

							int slotHat12 = LobbySystem.extras.getInt("Extras.HatMenu.Hat12.Slot");

							// Hats are placed in order from 1 to 12, so when two visible hats
							// share a slot the higher-numbered one stays.
							if (hat1) {
								extras.setItem(slotHat1 - 1, itemHat1);
							}

							if (hat2) {
								extras.setItem(slotHat2 - 1, itemHat2);
							}

							if (hat3) {
								extras.setItem(slotHat3 - 1, itemHat3);
							}

							if (hat4) {
								extras.setItem(slotHat4 - 1, itemHat4);
							}

							if (hat5) {
								extras.setItem(slotHat5 - 1, itemHat5);
							}

							if (hat6) {
								extras.setItem(slotHat6 - 1, itemHat6);
							}

							if (hat7) {
								extras.setItem(slotHat7 - 1, itemHat7);
							}

							if (hat8) {
								extras.setItem(slotHat8 - 1, itemHat8);
							}

							if (hat9) {
								extras.setItem(slotHat9 - 1, itemHat9);
							}

							if (hat10) {
								extras.setItem(slotHat10 - 1, itemHat10);
							}

							if (hat11) {
								extras.setItem(slotHat11 - 1, itemHat11);
							}

							if (hat12) {
								extras.setItem(slotHat12 - 1, itemHat12);
							}

							// Setzt Item zum Hut entfernen

							extras.setItem(13, remove);

							// Öffnet das Inventar "§eBlock-Hüte" für den Spieler

							p.openInventory(extras);

						} else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bEffekt-Schuhe")) {

							// Namen der Schuhe

							String cloudName = LobbySystem.extras.getString("Extras.BootsMenu.CloudBoots.Name")
									.replace("&", "§");
							// Boot names are read from the extras config both here and in the
							// click branch below, so the menu items and the click checks always
							// agree. The boots actually equipped get fixed names instead.
							String fireName = LobbySystem.extras.getString("Extras.BootsMenu.FireBoots.Name")
									.replace("&", "§");
							String smokeName = LobbySystem.extras.getString("Extras.BootsMenu.SmokeBoots.Name")
									.replace("&", "§");
							String loveName = LobbySystem.extras.getString("Extras.BootsMenu.LoveBoots.Name")
									.replace("&", "§");

							// Creating Boolean

							boolean cloudTrue = LobbySystem.extras.getBoolean("Extras.BootsMenu.CloudBoots.Visible");

							boolean loveTrue = LobbySystem.extras.getBoolean("Extras.BootsMenu.LoveBoots.Visible");

							boolean smokeTrue = LobbySystem.extras.getBoolean("Extras.BootsMenu.SmokeBoots.Visible");

							boolean fireTrue = LobbySystem.extras.getBoolean("Extras.BootsMenu.FireBoots.Visible");

							int loveSlot = LobbySystem.extras.getInt("Extras.BootsMenu.LoveBoots.Slot");

							int smokeSlot = LobbySystem.extras.getInt("Extras.BootsMenu.SmokeBoots.Slot");

							int fireSlot = LobbySystem.extras.getInt("Extras.BootsMenu.FireBoots.Slot");

							int cloudSlot = LobbySystem.extras.getInt("Extras.BootsMenu.CloudBoots.Slot");

							// This 27-slot menu is recognised by the click branch below only
							// through its title §bEffekt-Schuhe.
							Inventory effekte = Bukkit.createInventory(null, 27, "§bEffekt-Schuhe");

							// Creating Glas

							ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE);
							ItemMeta glassmeta = glass.getItemMeta();
							glassmeta.setDisplayName(" ");
							glass.setItemMeta(glassmeta);

							// Creating Partikel Boots

							ItemStack cloud = new ItemStack(Material.LEATHER_BOOTS);
							LeatherArmorMeta metacloud = (LeatherArmorMeta) cloud.getItemMeta();
							metacloud.setColor(Color.AQUA);
							metacloud.setDisplayName(cloudName);
							cloud.setItemMeta(metacloud);

							// Creating Fire Boots

							ItemStack fire = new ItemStack(Material.LEATHER_BOOTS);
							LeatherArmorMeta metafire = (LeatherArmorMeta) fire.getItemMeta();
							metafire.setColor(Color.ORANGE);
							metafire.setDisplayName(fireName);
							fire.setItemMeta(metafire);

							// Creating Smoke Boots

							ItemStack smoke = new ItemStack(Material.LEATHER_BOOTS);
							LeatherArmorMeta metasmoke = (LeatherArmorMeta) smoke.getItemMeta();
							metasmoke.setColor(Color.GRAY);
							metasmoke.setDisplayName(smokeName);
							smoke.setItemMeta(metasmoke);

							// Creating Love Boots

							ItemStack love = new ItemStack(Material.LEATHER_BOOTS);
							LeatherArmorMeta lovemeta = (LeatherArmorMeta) love.getItemMeta();
							lovemeta.setColor(Color.RED);
							lovemeta.setDisplayName(loveName);
							love.setItemMeta(lovemeta);

							// Removing Boots

							ItemStack remove = new ItemStack(Material.BARRIER);
							ItemMeta removemeta = remove.getItemMeta();
							removemeta.setDisplayName("§cAktuelle Schuhe entfernen");
							remove.setItemMeta(removemeta);

							// Place Glas

							for (int i = 0; i < 27; i++) {
								effekte.setItem(i, glass);

							}

							// Place Items

							if (cloudTrue) {
								// Boot slots are 1-based; they are placed as cloud, fire, smoke,
								// love, so a later pair replaces an earlier one on a shared slot.
								effekte.setItem(cloudSlot - 1, cloud);

							}
							if (fireTrue) {
								effekte.setItem(fireSlot - 1, fire);

							}
							if (smokeTrue) {
								effekte.setItem(smokeSlot - 1, smoke);

							}
							if (loveTrue) {
								effekte.setItem(loveSlot - 1, love);

							}

							// The remove item is placed at index 13 after the boots, so it
							// replaces a pair configured at Slot 14.
							effekte.setItem(13, remove);

							p.openInventory(effekte);
						}

						// "§eBlock-Hüte" Menü für Köpfe und Hüte
					} else if (e.getInventory().getName().equals("§eBlock-Hüte")) {

						// Kopf 1

						if (e.getCurrentItem().getItemMeta().getDisplayName()
								.equals(LobbySystem.extras.getString("Extras.HatMenu.Hat1.Name").replace("&", "§"))) {
							// A hat click equips a new one-item stack of the configured material
							// as the helmet; the menu item's display name is not carried over. The
							// twelve checks are separate ifs, so if names repeat, each matching
							// hat is equipped in turn and the last one stays.
							p.getInventory()
									.setHelmet(new ItemStack(Material
											.getMaterial(LobbySystem.extras.getString("Extras.HatMenu.Hat1.Material"))));
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							p.closeInventory();
						}

						// Kopf 2

						if (e.getCurrentItem().getItemMeta().getDisplayName()
								.equals(LobbySystem.extras.getString("Extras.HatMenu.Hat2.Name").replace("&", "§"))) {
							p.getInventory()
									.setHelmet(new ItemStack(Material
											.getMaterial(LobbySystem.extras.getString("Extras.HatMenu.Hat2.Material"))));
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							p.closeInventory();
						}

						// Kopf 3

						if (e.getCurrentItem().getItemMeta().getDisplayName()
								.equals(LobbySystem.extras.getString("Extras.HatMenu.Hat3.Name").replace("&", "§"))) {
							p.getInventory()
									.setHelmet(new ItemStack(Material
											.getMaterial(LobbySystem.extras.getString("Extras.HatMenu.Hat3.Material"))));
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							p.closeInventory();
						}

						// Kopf 4

						if (e.getCurrentItem().getItemMeta().getDisplayName()
								.equals(LobbySystem.extras.getString("Extras.HatMenu.Hat4.Name").replace("&", "§"))) {
							p.getInventory()
									.setHelmet(new ItemStack(Material
											.getMaterial(LobbySystem.extras.getString("Extras.HatMenu.Hat4.Material"))));
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							p.closeInventory();
						}

						// Kopf 5

						if (e.getCurrentItem().getItemMeta().getDisplayName()
								.equals(LobbySystem.extras.getString("Extras.HatMenu.Hat5.Name").replace("&", "§"))) {
							p.getInventory()
									.setHelmet(new ItemStack(Material
											.getMaterial(LobbySystem.extras.getString("Extras.HatMenu.Hat5.Material"))));
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							p.closeInventory();
						}

						// Kopf 6

						if (e.getCurrentItem().getItemMeta().getDisplayName()
								.equals(LobbySystem.extras.getString("Extras.HatMenu.Hat6.Name").replace("&", "§"))) {
							p.getInventory()
									.setHelmet(new ItemStack(Material
											.getMaterial(LobbySystem.extras.getString("Extras.HatMenu.Hat6.Material"))));
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							p.closeInventory();
						}

						// Kopf 7

						if (e.getCurrentItem().getItemMeta().getDisplayName()
								.equals(LobbySystem.extras.getString("Extras.HatMenu.Hat7.Name").replace("&", "§"))) {
							p.getInventory()
									.setHelmet(new ItemStack(Material
											.getMaterial(LobbySystem.extras.getString("Extras.HatMenu.Hat7.Material"))));
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							p.closeInventory();
						}

						// Kopf 8

						if (e.getCurrentItem().getItemMeta().getDisplayName()
								.equals(LobbySystem.extras.getString("Extras.HatMenu.Hat8.Name").replace("&", "§"))) {
							p.getInventory()
									.setHelmet(new ItemStack(Material
											.getMaterial(LobbySystem.extras.getString("Extras.HatMenu.Hat8.Material"))));
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							p.closeInventory();
						}

						// Kopf 9

						if (e.getCurrentItem().getItemMeta().getDisplayName()
								.equals(LobbySystem.extras.getString("Extras.HatMenu.Hat9.Name").replace("&", "§"))) {
							p.getInventory()
									.setHelmet(new ItemStack(Material
											.getMaterial(LobbySystem.extras.getString("Extras.HatMenu.Hat9.Material"))));
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							p.closeInventory();
						}

						// Kopf 10

						if (e.getCurrentItem().getItemMeta().getDisplayName()
								.equals(LobbySystem.extras.getString("Extras.HatMenu.Hat10.Name").replace("&", "§"))) {
							p.getInventory()
									.setHelmet(new ItemStack(
											Material.getMaterial(
													LobbySystem.extras.getString("Extras.HatMenu.Hat10.Material"))));
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							p.closeInventory();
						}

						// Kopf 11

						if (e.getCurrentItem().getItemMeta().getDisplayName()
								.equals(LobbySystem.extras.getString("Extras.HatMenu.Hat11.Name").replace("&", "§"))) {
							p.getInventory()
									.setHelmet(new ItemStack(Material
											.getMaterial(LobbySystem.extras.getString("Extras.HatMenu.Hat11.Material"))));
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							p.closeInventory();
						}

						// Kopf 12

						if (e.getCurrentItem().getItemMeta().getDisplayName()
								.equals(LobbySystem.extras.getString("Extras.HatMenu.Hat12.Name").replace("&", "§"))) {
							p.getInventory()
									.setHelmet(new ItemStack(Material
											.getMaterial(LobbySystem.extras.getString("Extras.HatMenu.Hat12.Material"))));
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							p.closeInventory();
						}

						// Hut / Helm entfernen

						if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§cHut entfernen")) {
							// Setting the helmet to null empties the helmet slot.
							p.getInventory().setHelmet(null);
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							p.closeInventory();
						}

						// Spielerkopf

						if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bExampleUser's Kopf")) {
							// The player-head option rebuilds the same named skull as the Extras
							// menu code and equips it. Damage value 3 selects a player head rather
							// than a mob skull in this item API.
							ItemStack skull_item = new ItemStack(Material.SKULL_ITEM);
							skull_item.setDurability((byte) 3);
							SkullMeta skull_meta = (SkullMeta) skull_item.getItemMeta();
							skull_meta.setOwner("ExampleUser");
							skull_meta.setDisplayName("§bExampleUser's Kopf");
							skull_item.setItemMeta(skull_meta);

							p.getInventory().setHelmet(skull_item);
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							p.closeInventory();
						}

						// Menü für Effekt-Schuhe

					} else if (e.getClickedInventory().getName().equals("§bEffekt-Schuhe")) {

						// Unlike the other branches, this one tests the clicked inventory instead
						// of the top one. Each pair has its own permission. With it, leather boots
						// with a fixed colour and name are equipped, the menu closes, and a config
						// message is sent with & turned into § and every "ae" turned into "ä".
						if (e.getCurrentItem().getItemMeta().getDisplayName()
								.equals(LobbySystem.extras.getString("Extras.BootsMenu.CloudBoots.Name").replace("&", "§"))) {

							String wearCloudBoots = LobbySystem.configCFG.getString("MESSAGE.WearCloudBoots")
									.replace("&", "§").replace("ae", "ä");
							String permission = LobbySystem.configCFG.getString("PERMISSIONS.UseCloudBoots");
							if (p.hasPermission(permission)) {
								ItemStack cloud = new ItemStack(Material.LEATHER_BOOTS);
								LeatherArmorMeta metacloud = (LeatherArmorMeta) cloud.getItemMeta();
								metacloud.setColor(Color.AQUA);
								// This fixed name is what onMove matches to play cloud particles,
								// so it must stay identical to the string there; the menu name
								// from the config may differ from it.
								metacloud.setDisplayName("§bWolken-Schuhe");
								cloud.setItemMeta(metacloud);

								p.getInventory().setBoots(cloud);
								p.closeInventory();

								p.sendMessage(LobbySystem.prefix + wearCloudBoots);

							} else {

								p.sendMessage(LobbySystem.prefix + LobbySystem.noPerms);
							}

						} else if (e.getCurrentItem().getItemMeta().getDisplayName()
								.equals(LobbySystem.extras.getString("Extras.BootsMenu.FireBoots.Name").replace("&", "§"))) {

							String wearFireBoots = LobbySystem.configCFG.getString("MESSAGE.WearFireBoots")
									.replace("&", "§").replace("ae", "ä");
							String permission = LobbySystem.configCFG.getString("PERMISSIONS.UseFireBoots");

							if (p.hasPermission(permission)) {
								ItemStack fire = new ItemStack(Material.LEATHER_BOOTS);
								LeatherArmorMeta metafire = (LeatherArmorMeta) fire.getItemMeta();
								metafire.setColor(Color.ORANGE);
								// This name must match the fire check in onMove, which plays lava
								// pops.
								metafire.setDisplayName("§6Feuer-Schuhe");
								fire.setItemMeta(metafire);

								p.getInventory().setBoots(fire);
								p.closeInventory();

								p.sendMessage(LobbySystem.prefix + wearFireBoots);

							} else {

								p.sendMessage(LobbySystem.prefix + LobbySystem.noPerms);
							}

						} else if (e.getCurrentItem().getItemMeta().getDisplayName()
								.equals(LobbySystem.extras.getString("Extras.BootsMenu.SmokeBoots.Name").replace("&", "§"))) {

							String wearSmokeBoots = LobbySystem.configCFG.getString("MESSAGE.WearSmokeBoots")
									.replace("&", "§").replace("ae", "ä");
							String permission = LobbySystem.configCFG.getString("PERMISSIONS.UseSmokeBoots");

							if (p.hasPermission(permission)) {
								ItemStack smoke = new ItemStack(Material.LEATHER_BOOTS);
								LeatherArmorMeta metasmoke = (LeatherArmorMeta) smoke.getItemMeta();
								metasmoke.setColor(Color.GRAY);
								// This name must match the smoke check in onMove, which plays
								// large smoke.
								metasmoke.setDisplayName("§7Rauch-Schuhe");
								smoke.setItemMeta(metasmoke);

								p.getInventory().setBoots(smoke);
								p.closeInventory();

								p.sendMessage(LobbySystem.prefix + wearSmokeBoots);

							} else {

								p.sendMessage(LobbySystem.prefix + LobbySystem.noPerms);
							}

						} else if (e.getCurrentItem().getItemMeta().getDisplayName()
								.equals(LobbySystem.extras.getString("Extras.BootsMenu.LoveBoots.Name").replace("&", "§"))) {
							String wearLoveBoots = LobbySystem.configCFG.getString("MESSAGE.WearLoveBoots")
									.replace("&", "§").replace("ae", "ä");
							String permission = LobbySystem.configCFG.getString("PERMISSIONS.UseLoveBoots");

							if (p.hasPermission(permission)) {
								ItemStack love = new ItemStack(Material.LEATHER_BOOTS);
								LeatherArmorMeta lovemeta = (LeatherArmorMeta) love.getItemMeta();
								lovemeta.setColor(Color.RED);
								// This name must match the heart check in onMove.
								lovemeta.setDisplayName("§dLiebes-Schuhe");
								love.setItemMeta(lovemeta);

								p.getInventory().setBoots(love);
								p.closeInventory();

								p.sendMessage(LobbySystem.prefix + wearLoveBoots);

							} else {

								p.sendMessage(LobbySystem.prefix + LobbySystem.noPerms);
							}

						} else if (e.getCurrentItem().getItemMeta().getDisplayName()
								.equals("§cAktuelle Schuhe entfernen")) {

							// Boots are removed only if some are worn; otherwise the
							// NoBootsInInventory text is sent and the menu stays open.
							if (p.getInventory().getBoots() != null) {
								p.getInventory().setBoots(null);
								p.closeInventory();
								p.sendMessage(LobbySystem.prefix + LobbySystem.configCFG
										.getString("MESSAGE.BootsRemoved").replace("&", "§").replace("ae", "ä"));
							} else {
								p.sendMessage(LobbySystem.prefix + LobbySystem.configCFG
										.getString("MESSAGE.NoBootsInInventory").replace("&", "§").replace("ae", "ä"));
							}

						}

					}
				}

			}
		} catch (NullPointerException e1) {

			// Prints the stack trace and a short marker; the cancel below still runs.
			e1.printStackTrace();
			System.out.println("Fehler");
		}

		// This runs after the try/catch, so the click is cancelled even when an exception was
		// caught or nothing matched.
		e.setCancelled(true);

	}

	/**
	 * Adventure players cannot pick items up, while creative players can. Survival and spectator
	 * are left untouched, so the event's existing cancel state stands for them.
	 */
	@EventHandler
	public void onPickUp(PlayerPickupItemEvent e) {

		Player p = e.getPlayer();

		if (p.getGameMode() == GameMode.ADVENTURE) {

			e.setCancelled(true);

		} else if (p.getGameMode() == GameMode.CREATIVE) {

			e.setCancelled(false);

		}

	}

	/**
	 * Runs on every movement of every player, so all work here repeats many times a second. It
	 * plays the trail for the boots being worn and enforces shields both ways: p is pushed away
	 * from any shield holder within 3 blocks, and if p holds a shield, nearby players are pushed
	 * away from p.
	 */
	@EventHandler
	public void onMove(PlayerMoveEvent e) {

		Player p = e.getPlayer();

		if (p.getInventory().getBoots() != null) {
			// The effect is chosen by the boots' exact display name, which only the boots from
			// onInventory carry. Player.playEffect shows the particles to this player only.
			if ("§bWolken-Schuhe".equals(p.getInventory().getBoots().getItemMeta().getDisplayName())) {

				p.playEffect(p.getLocation(), Effect.CLOUD, 5);
			} else if ("§7Rauch-Schuhe".equals(p.getInventory().getBoots().getItemMeta().getDisplayName())) {

				p.playEffect(p.getLocation(), Effect.LARGE_SMOKE, 5);

			} else if ("§6Feuer-Schuhe".equals(p.getInventory().getBoots().getItemMeta().getDisplayName())) {

				p.playEffect(p.getLocation(), Effect.LAVA_POP, 1);
			} else if ("§dLiebes-Schuhe".equals(p.getInventory().getBoots().getItemMeta().getDisplayName())) {

				p.playEffect(p.getLocation(), Effect.HEART, 1);
			}
		}
		// Players with the AntiShield permission are never pushed, whether they are the one moving
		// or a target.
		String permission = LobbySystem.configCFG.getString("PERMISSIONS.AntiShield");

		// Loops over every shield holder in run and skips p itself.
		for (Player players : run.keySet()) {

			if (p != players) {
				if (!p.hasPermission(permission)) {

					// Distance is measured between the two players' positions; 3 blocks or less
					// triggers the push.
					if (p.getLocation().distance(players.getLocation()) <= 3) {

						double Ax = p.getLocation().getX();
						double Ay = p.getLocation().getY();
						double Az = p.getLocation().getZ();

						double Bx = players.getLocation().getX();
						double By = players.getLocation().getY();
						double Bz = players.getLocation().getZ();

						double x = Ax - Bx;
						double y = Ay - By;
						double z = Az - Bz;
						// The push points from the holder to p, is scaled to length 1, then
						// doubled, and gets a fixed 0.3 lift. Example: p at x 2 and a holder at x
						// 0 on the same level give (2,0,0), then (1,0,0), then (2,0.3,0).
						Vector v = new Vector(x, y, z).normalize().multiply(2).setY(0.3);
						p.setVelocity(v);
					}

				}
			}
		}
		if (run.containsKey(p)) {

			// getNearbyEntities takes half-sizes, so this box reaches 3 blocks in each direction.
			// At its corners it covers more than the 3-block distance used in the loop above.
			for (Entity entity : p.getNearbyEntities(3, 3, 3)) {

				if (entity instanceof Player) {
					Player target = (Player) entity;

					if (p != target) {

						if (!target.hasPermission(permission)) {

							double Ax = p.getLocation().getX();
							double Ay = p.getLocation().getY();
							double Az = p.getLocation().getZ();

							double Bx = target.getLocation().getX();
							double By = target.getLocation().getY();
							double Bz = target.getLocation().getZ();

							// The direction here runs from p to the target, the reverse of the
							// first loop, so the target is pushed away from p with the same
							// strength of 2 and lift of 0.3.
							double x = Bx - Ax;
							double y = By - Ay;
							double z = Bz - Az;
							Vector v = new Vector(x, y, z).normalize().multiply(2).setY(0.3);
							target.setVelocity(v);
						}
					}
				}
			}
		}
	}

	/**
	 * Cleans up after a leaving player: it clears the inventory, refreshes scoreboards one tick
	 * later, cancels and forgets the shield task, and sets or suppresses the quit message.
	 */
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {

		Player p = e.getPlayer();

		boolean scoreboard = LobbySystem.configCFG.getBoolean("SCOREBOARD.Visible");

		// Clearing also drops the hiding STICK, so the hidden state does not carry over; onJoin
		// hands out fresh items through Utils.setSpawnItems.
		p.getInventory().clear();
		if (scoreboard) {
			// Delayed by one tick so the refresh runs after this quit handler has returned.
			new BukkitRunnable() {

				public void run() {
					for (Player all : Bukkit.getOnlinePlayers()) {

						LobbyScoreboard.createSb(all);

					}

				}
			}.runTaskLater(LobbySystem.getPlugin(LobbySystem.class), 1);
		}
		// Cancelling and removing the task keeps run limited to players who are still online, so
		// onMove never pushes anyone away from a player who has left.
		if (run.containsKey(p)) {

			run.get(p).cancel();
			run.remove(p);

		}

		boolean message = LobbySystem.configCFG.getBoolean("MESSAGE.Quit.Visible");

		if (message) {
			e.setQuitMessage(LobbySystem.configCFG.getString("MESSAGE.Quit.String").replace("%player%", p.getName())
					.replace("&", "§"));

		} else {
			// A null quit message tells Bukkit to broadcast nothing for this quit.
			e.setQuitMessage(null);
		}

	}

	/**
	 * Every food level change is cancelled, so hunger neither drops nor rises for any player.
	 */
	@EventHandler
	public void onFood(FoodLevelChangeEvent e) {

		e.setCancelled(true);
	}
}
