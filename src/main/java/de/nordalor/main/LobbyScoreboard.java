/*
 * Builds a new sidebar scoreboard for one player from the SCOREBOARD texts in configCFG and
 * assigns it to that player. The online count and player cap are read at call time: with 3 of 20
 * online, %online% becomes 3 and %maxplayers% becomes 20. The sidebar keeps that snapshot until
 * createSb runs again.
 */
package de.nordalor.main;

import static de.nordalor.main.LobbySystem.configCFG;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class LobbyScoreboard {

	
	
	
	public static void createSb(Player p) {
		
		ScoreboardManager sm = Bukkit.getScoreboardManager();
		Scoreboard board = sm.getNewScoreboard();
		Objective o = board.registerNewObjective("test", "dummy");
		o.setDisplaySlot(DisplaySlot.SIDEBAR);

		o.setDisplayName(configCFG.getString("SCOREBOARD.Title").replace("&", "§"));
		
		String line4 = configCFG.getString("SCOREBOARD.Online");
		String line2 = configCFG.getString("SCOREBOARD.Teamspeak");
		
		String maxplayers = String.valueOf(Bukkit.getMaxPlayers());
		
		o.getScore(" ").setScore(5);
		o.getScore(line4.replace("&", "§").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayers%", maxplayers)).setScore(4);
		o.getScore("§b").setScore(3);
		o.getScore(line2.replace("&", "§")).setScore(2);
		o.getScore("§f").setScore(1);
		
		p.setScoreboard(board);
        
		
	}
	
}
