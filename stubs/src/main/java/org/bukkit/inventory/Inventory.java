// Stand-in for the Bukkit 1.8 API of a Minecraft server: only what LobbySystem and the console server call (see README).
package org.bukkit.inventory;

import org.bukkit.Material;

public interface Inventory {

	String getName();

	int getSize();

	ItemStack getItem(int slot);

	void setItem(int slot, ItemStack item);

	boolean contains(Material material);

	void clear();
}
