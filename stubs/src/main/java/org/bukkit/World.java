// Stand-in for the Bukkit 1.8 API of a Minecraft server: only what LobbySystem and the console server call (see README).
package org.bukkit;

import org.bukkit.block.Block;

public interface World {

	String getName();

	Block getBlockAt(int x, int y, int z);

	void playEffect(Location location, Effect effect, int data);
}
