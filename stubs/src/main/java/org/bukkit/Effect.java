// Stand-in for the Bukkit 1.8 API of a Minecraft server: only what LobbySystem and the console server call (see README).
package org.bukkit;

public enum Effect {
	ENDER_SIGNAL, LAVA_POP, CLOUD, LARGE_SMOKE, HEART
}
