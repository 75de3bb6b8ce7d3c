// Stand-in for the Minecraft server (Spigot 1.8) that runs LobbySystem: an item's meta (see README).
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class StandInItemMeta implements ItemMeta {

	private String displayName;
	private List<String> lore;
	private final Spigot spigot = new Spigot();

	/** A new item's meta: leather armour and skulls have a kind of their own. */
	public static ItemMeta forType(Material type) {
		// Only leather boots get a LeatherArmorMeta here, while Bukkit gives one to the leather
		// helmet, chestplate and leggings as well.
		if (type == Material.LEATHER_BOOTS) {
			return new Leather();
		}
		return type == Material.SKULL_ITEM ? new Skull() : new StandInItemMeta();
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public List<String> getLore() {
		return lore == null ? null : new ArrayList<String>(lore);
	}

	@Override
	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	@Override
	public Spigot spigot() {
		return spigot;
	}

	@Override
	public ItemMeta clone() {
		try {
			return (ItemMeta) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	static class Leather extends StandInItemMeta implements LeatherArmorMeta {

		private Color color;

		@Override
		public void setColor(Color color) {
			this.color = color;
		}
	}

	static class Skull extends StandInItemMeta implements SkullMeta {

		private String owner;

		@Override
		public String getOwner() {
			return owner;
		}

		@Override
		public boolean setOwner(String owner) {
			this.owner = owner;
			return true;
		}
	}
}
