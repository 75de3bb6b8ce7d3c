// Stand-in for the Bukkit 1.8 API of a Minecraft server: only what LobbySystem and the console server call (see README).
package org.bukkit;

public enum Material {
	AIR, STONE, STATIONARY_WATER, COMPASS, BLAZE_ROD, STICK, CHEST, BARRIER, SKULL_ITEM, FEATHER, FISHING_ROD,
	EYE_OF_ENDER, FIREWORK, STAINED_GLASS_PANE, GOLD_HELMET, LEATHER_BOOTS, NETHER_STAR;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
