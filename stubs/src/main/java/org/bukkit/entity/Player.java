// Stand-in for the Bukkit 1.8 API of a Minecraft server: only what LobbySystem and the console server call (see README).
package org.bukkit.entity;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender {

	String getDisplayName();

	void setDisplayName(String name);

	void updateInventory();

	void setFoodLevel(int value);

	void setLevel(int level);

	void playSound(Location location, Sound sound, float volume, float pitch);

	void playEffect(Location location, Effect effect, int data);

	void sendTitle(String title, String subtitle);

	Scoreboard getScoreboard();

	void setScoreboard(Scoreboard scoreboard);

	void hidePlayer(Player player);

	void showPlayer(Player player);
}
