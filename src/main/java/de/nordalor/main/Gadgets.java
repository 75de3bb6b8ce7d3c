/*
 * Puts one named gadget item into a player's inventory. Each setter builds a single ItemStack and
 * writes it to the same configured slot, so each call replaces whatever gadget another setter left
 * there. The slot is read from ITEMS.NoGadget.Slot once, when the class loads, so configCFG must
 * be loaded before Gadgets is first used.
 */
package de.nordalor.main;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Gadgets {
	
	
	/**
	 * The config value is 1-based while setItem takes a 0-based index, hence slot - 1 below: a
	 * configured 5 fills index 4.
	 */
	static int slot = LobbySystem.configCFG.getInt("ITEMS.NoGadget.Slot");
	
	public static void setBoostGadget(Player p) {
		
		ItemStack item3 = new ItemStack(Material.FEATHER);
		ItemMeta meta3 = item3.getItemMeta();
		meta3.setDisplayName("§eJump-Boost");
		item3.setItemMeta(meta3);
		
		p.getInventory().setItem(slot - 1, item3);
		p.updateInventory();

		
	}
	
	public static void setFishinRod(Player p) {
		
		ItemStack item1 = new ItemStack(Material.FISHING_ROD);
		ItemMeta meta1 = item1.getItemMeta();
		meta1.setDisplayName("§eEnderhaken");
		meta1.spigot().setUnbreakable(true);
		item1.setItemMeta(meta1);
		
		p.getInventory().setItem(slot - 1, item1);
		p.updateInventory();
		
	}
	
	public static void setShield(Player p) {
		
		ItemStack item1 = new ItemStack(Material.EYE_OF_ENDER);
		ItemMeta meta1 = item1.getItemMeta();
		meta1.setDisplayName("§eVIP-Schild");
		meta1.spigot().setUnbreakable(true);
		item1.setItemMeta(meta1);
		
		p.getInventory().setItem(slot - 1, item1);
		p.updateInventory();
		
	}
	
	public static void setJetPack(Player p) {
		
		
		ItemStack jetpack = new ItemStack(Material.FIREWORK);
		ItemMeta jmeta = jetpack.getItemMeta();
		jmeta.setDisplayName("§eJetPack");
		jetpack.setItemMeta(jmeta);
		
		p.getInventory().setItem(slot - 1, jetpack);
		p.updateInventory();
		
	}

}
