// Stand-in for the Minecraft server (Spigot 1.8) that runs LobbySystem: a scoreboard and its objectives (see README).
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

class StandInScoreboard implements Scoreboard {

	final List<StandInObjective> objectives = new ArrayList<StandInObjective>();

	/**
	 * Name and criteria are ignored, so a repeated name is accepted, whereas Bukkit throws for an
	 * objective name already registered.
	 */
	@Override
	public Objective registerNewObjective(String name, String criteria) {
		StandInObjective objective = new StandInObjective();
		objectives.add(objective);
		return objective;
	}

	static class StandInObjective implements Objective {

		String displayName;
		DisplaySlot slot;
		final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();

		@Override
		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}

		@Override
		public void setDisplaySlot(DisplaySlot slot) {
			this.slot = slot;
		}

		@Override
		public Score getScore(final String entry) {
			return score -> scores.put(entry, score);
		}
	}
}
