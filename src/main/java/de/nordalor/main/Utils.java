/*
 * Fills a player's inventory with the lobby hotbar items and resets their health, hunger and
 * level. Slots and on/off switches come from the ITEMS section of LobbySystem's main
 * configuration. These slots are 1-based in the file and turned into 0-based inventory indices
 * here.
 */
package de.nordalor.main;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class Utils {
	static ItemMeta itemMeta;

	/**
	 * Every item is built, but it is placed only if its Enabled flag is true. Slots that are not
	 * placed keep whatever the inventory already held.
	 */
	public static void setSpawnItems(final Player p) {
		int slotCompass = LobbySystem.configCFG.getInt("ITEMS.Compass.Slot");
		int slotHider = LobbySystem.configCFG.getInt("ITEMS.PlayerHider.Slot");
		int slotGadgets = LobbySystem.configCFG.getInt("ITEMS.Gadgets.Slot");
		int slotNoGadget = LobbySystem.configCFG.getInt("ITEMS.NoGadget.Slot");
		int slotExtras = LobbySystem.configCFG.getInt("ITEMS.Extras.Slot");

		boolean compassEnabled = LobbySystem.configCFG.getBoolean("ITEMS.Compass.Enabled");
		boolean hiderEnabled = LobbySystem.configCFG.getBoolean("ITEMS.PlayerHider.Enabled");
		boolean gadgetsEnabled = LobbySystem.configCFG.getBoolean("ITEMS.Gadgets.Enabled");
		boolean extrasEnabled = LobbySystem.configCFG.getBoolean("ITEMS.Extras.Enabled");

		// Maximum health is set before current health, so the value 20 always falls within the
		// allowed range.
		p.setMaxHealth(20);
		p.setHealth(20);
		p.setFoodLevel(20);
		p.setLevel(0);

		ItemStack item = new ItemStack(Material.COMPASS);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("§eNavigator");
		item.setItemMeta(meta);

		ItemStack item2 = new ItemStack(Material.BLAZE_ROD);
		ItemMeta meta2 = item2.getItemMeta();
		meta2.setDisplayName("§eSpieler Verstecken | §aSichtbar");
		item2.setItemMeta(meta2);

		ItemStack item3 = new ItemStack(Material.CHEST);
		ItemMeta meta3 = item3.getItemMeta();
		meta3.setDisplayName("§5Gadgets");
		item3.setItemMeta(meta3);

		ItemStack item4 = new ItemStack(Material.BARRIER);
		ItemMeta meta4 = item4.getItemMeta();
		meta4.setDisplayName("§cKein Gadget ausgewählt");
		item4.setItemMeta(meta4);

		// The head takes the player's own name as its owner. Durability 3 is set before the meta
		// is read, so the SkullMeta cast applies to that variant.
		final String owner = p.getName();
		final ItemStack skull_item = new ItemStack(Material.SKULL_ITEM);
		skull_item.setDurability((short) 3);
		final SkullMeta skull_meta = (SkullMeta) skull_item.getItemMeta();
		skull_meta.setOwner(owner);
		skull_meta.setDisplayName("§eExtras");
		skull_item.setItemMeta(skull_meta);

		if (compassEnabled) {
			// The configured slot 1 maps to hotbar index 0.
			p.getInventory().setItem(slotCompass - 1, item);
		}

		if (hiderEnabled) {
			p.getInventory().setItem(slotHider - 1, item2);
		}

		if (gadgetsEnabled) {
			p.getInventory().setItem(slotGadgets - 1, item3);
		}

		// NoGadget has no flag of its own, so it follows Gadgets.Enabled.
		if (gadgetsEnabled) {
			p.getInventory().setItem(slotNoGadget - 1, item4);
		}

		if (extrasEnabled) {
			p.getInventory().setItem(slotExtras - 1, skull_item);
		}

		// Sends the changed inventory to the player's client.
		p.updateInventory();
	}
}
