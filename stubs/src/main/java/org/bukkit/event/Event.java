// Stand-in for the Bukkit 1.8 API of a Minecraft server: only what LobbySystem and the console server call (see README).
package org.bukkit.event;

public abstract class Event {

	// the state of the events that are Cancellable
	private boolean cancelled;

	/**
	 * Unlike Bukkit, where Event has no cancel methods, any event here can be cancelled.
	 */
	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
