// Stand-in for the Bukkit 1.8 API of a Minecraft server: only what LobbySystem and the console server call (see README).
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {

	ItemStack getHelmet();

	void setHelmet(ItemStack helmet);

	ItemStack getBoots();

	void setBoots(ItemStack boots);

	ItemStack getItemInHand();

	void setItemInHand(ItemStack item);

	int getHeldItemSlot();

	void setHeldItemSlot(int slot);
}
