// Stand-in for the Minecraft server (Spigot 1.8) that runs LobbySystem: a player, who shows what it sees and hears as
// one printed line each (see README).
package standin;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

class StandInPlayer extends StandInEntity implements Player {

	private final String name;
	private String displayName;
	private final Set<String> permissions;
	private final StandInPlayerInventory inventory = new StandInPlayerInventory();
	final Set<Player> hidden = new LinkedHashSet<Player>();
	Inventory open;
	private GameMode gameMode = GameMode.SURVIVAL;
	private Scoreboard scoreboard;
	double health = 20, maxHealth = 20;
	int foodLevel = 20, level;

	StandInPlayer(String name, Location location, String... permissions) {
		super(location);
		this.name = name;
		this.displayName = name;
		this.permissions = new HashSet<String>(Arrays.asList(permissions));
	}

	private void show(String what) {
		StandInServer.print(name + " " + what);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public void sendMessage(String message) {
		show("reads: " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		// Only the names given at join count here, where Bukkit also grants operators their
		// permissions and any permission whose default is true.
		if (permission == null) {
			throw new IllegalArgumentException("Permission name cannot be null");
		}
		return permissions.contains(permission);
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public InventoryView openInventory(Inventory inventory) {
		open = inventory;
		show("opens " + inventory.getName() + " (" + inventory.getSize() + " slots)");
		return new InventoryView(inventory);
	}

	@Override
	public InventoryView getOpenInventory() {
		return new InventoryView(open == null ? inventory : open);
	}

	@Override
	public void closeInventory() {
		if (open != null) {
			show("closes " + open.getName());
			open = null;
		}
	}

	@Override
	public GameMode getGameMode() {
		return gameMode;
	}

	@Override
	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	@Override
	public void setMaxHealth(double health) {
		// Health above the new maximum is kept here, where Bukkit lowers it to the new maximum.
		maxHealth = health;
	}

	@Override
	public void setHealth(double health) {
		// Any value is kept here, where Bukkit throws IllegalArgumentException for health below 0
		// or above the maximum.
		this.health = health;
	}

	@Override
	public void setFoodLevel(int value) {
		foodLevel = value;
	}

	@Override
	public void setLevel(int level) {
		this.level = level;
	}

	@Override
	public void updateInventory() {
		// a client would be sent its inventory again; this server has no client
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		show("hears " + sound);
	}

	@Override
	public void playEffect(Location location, Effect effect, int data) {
		show("sees " + effect + " at " + location);
	}

	@Override
	public void sendTitle(String title, String subtitle) {
		show("sees the title " + title + " / " + subtitle);
	}

	@Override
	public boolean teleport(Location to) {
		super.teleport(to);
		show("is teleported to " + to);
		return true;
	}

	@Override
	public void setVelocity(Vector velocity) {
		super.setVelocity(velocity);
		show("is pushed with velocity " + velocity);
	}

	@Override
	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	@Override
	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	@Override
	public void hidePlayer(Player player) {
		hidden.add(player);
	}

	@Override
	public void showPlayer(Player player) {
		hidden.remove(player);
	}
}
