// Stand-in for the Minecraft server (Spigot 1.8) that runs LobbySystem: a player's 36 slots, the first nine its
// hotbar, with the held slot and the armour (see README).
package standin;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

class StandInPlayerInventory extends StandInInventory implements PlayerInventory {

	private ItemStack helmet, boots;
	private int heldSlot;

	StandInPlayerInventory() {
		super("Inventory", 36);
	}

	@Override
	public ItemStack getHelmet() {
		return helmet;
	}

	@Override
	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet;
	}

	@Override
	public ItemStack getBoots() {
		return boots;
	}

	@Override
	public void setBoots(ItemStack boots) {
		this.boots = boots;
	}

	@Override
	public ItemStack getItemInHand() {
		return getItem(heldSlot);
	}

	@Override
	public void setItemInHand(ItemStack item) {
		setItem(heldSlot, item);
	}

	@Override
	public int getHeldItemSlot() {
		return heldSlot;
	}

	@Override
	public void setHeldItemSlot(int slot) {
		heldSlot = slot;
	}

	@Override
	public void clear() {
		super.clear();
		helmet = null;
		boots = null;
	}
}
