// Stand-in for the Minecraft server (Spigot 1.8) that runs LobbySystem: one flat world, stone below y 64 and air from
// 64 up (see README).
package standin;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

class StandInWorld implements World {

	@Override
	public String getName() {
		return "world";
	}

	@Override
	public Block getBlockAt(int x, int y, int z) {
		final Material type = y < 64 ? Material.STONE : Material.AIR;
		return () -> type;
	}

	@Override
	public void playEffect(Location location, Effect effect, int data) {
		StandInServer.print("world shows " + effect + " at " + location);
	}
}
