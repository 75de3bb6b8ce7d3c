// Stand-in for the Bukkit 1.8 API of a Minecraft server: only what LobbySystem and the console server call (see README).
package org.bukkit.event.player;

import org.bukkit.entity.Fish;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerFishEvent extends PlayerEvent implements Cancellable {

	/**
	 * Bukkit's State also has CAUGHT_FISH, which this stub lacks.
	 */
	public enum State {
		IN_GROUND, CAUGHT_ENTITY, FAILED_ATTEMPT
	}

	private final Fish hook;
	private final State state;

	public PlayerFishEvent(Player player, Fish hook, State state) {
		super(player);
		this.hook = hook;
		this.state = state;
	}

	public Fish getHook() {
		return hook;
	}

	public State getState() {
		return state;
	}
}
