// Stand-in for the Bukkit 1.8 API of a Minecraft server: only what LobbySystem and the console server call (see README).
package org.bukkit.command;

public abstract class Command {

	private final String name;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public abstract boolean execute(CommandSender sender, String label, String[] args);
}
