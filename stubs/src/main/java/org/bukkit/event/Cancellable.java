// Stand-in for the Bukkit 1.8 API of a Minecraft server: only what LobbySystem and the console server call (see README).
package org.bukkit.event;

/** An event that a listener can stop: the server then does not let it happen. */
public interface Cancellable {

	boolean isCancelled();

	void setCancelled(boolean cancel);
}
