/*
 * Handles the lobby's player commands: setup stores the lobby spawn and up to six game spawns,
 * lobby and hub teleport to the lobby spawn, and buildmode, chat and ts change or report lobby
 * state. onCommand picks a branch by command name. The setup and teleport paths meet in
 * createLocation and teleportToLocation, which write and read the same cfg keys under a path
 * prefix. Every stored spawn is written to disk at once through save. Permission nodes and most
 * message texts come from configCFG, with & turned into the § colour marker.
 */
package de.nordalor.commands;

import static de.nordalor.main.LobbySystem.cfg;
import static de.nordalor.main.LobbySystem.configCFG;
import static de.nordalor.main.LobbySystem.noPerms;
import static de.nordalor.main.LobbySystem.prefix;
import static de.nordalor.main.LobbySystem.spawns;
import static de.nordalor.main.LobbySystem.teamspeak;
import static de.nordalor.main.LobbySystem.teleporter;

import de.nordalor.listener.EventListener;
import de.nordalor.main.Utils;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {

		
		// Every branch below uses the player's location, inventory or permissions, so other
		// senders are answered and stopped here. Returning true keeps Bukkit from also printing
		// the usage text.
		if(!(cs instanceof Player)) {
			cs.sendMessage(prefix + "§cNur Spieler können diesen Befehl nutzen");
			return true;
		}
		Player p = (Player) cs;


		
		
		// The six game IDs are read as ints and turned into strings so they can be compared with
		// the typed argument. They are read for every command, not only setup. Bukkit's getInt
		// gives 0 for a missing key, so "/setup set 0" would then match that game.
		String ID = String.valueOf(teleporter.getInt("TELEPORTER.Game1.ID"));
		String ID2 = String.valueOf(teleporter.getInt("TELEPORTER.Game2.ID"));
		String ID3 = String.valueOf(teleporter.getInt("TELEPORTER.Game3.ID"));
		String ID4 = String.valueOf(teleporter.getInt("TELEPORTER.Game4.ID"));
		String ID5 = String.valueOf(teleporter.getInt("TELEPORTER.Game5.ID"));
		String ID6 = String.valueOf(teleporter.getInt("TELEPORTER.Game6.ID"));
		
		if(cmd.getName().equalsIgnoreCase("setup")) {
			

			
			// The permission node itself comes from the config, so who may set spawns depends on
			// PERMISSIONS.Setup.
			String permissions = configCFG.getString("PERMISSIONS.Setup");
			
			if(p.hasPermission(permissions)) {
				
				if(args.length == 0) {
					
					
					
				} else if(args.length == 1) {
					
					
					
				} else if(args.length == 2) {
					
					if(args[0].equalsIgnoreCase("set")) {
						
						// "Lobby" is tested first, case-insensitively, and the games follow in
						// order 1 to 6. If two games share an ID, only the first match is written
						// and reported. Any other second argument gets no reply.
						if(args[1].equalsIgnoreCase("Lobby")) {
							
							if(createLocation("Lobby", p.getLocation())) {
								p.sendMessage(prefix + "§7Du hast den §aLobby-Spawn §7gesetzt");
							} else {
								p.sendMessage(prefix + "§cDie Location konnte nicht gespeichert werden");
							}
							
						} else if(args[1].equalsIgnoreCase(ID)) {
							
							// The path prefix is the ID as stored in the teleporter file, so a
							// game with ID 3 is saved under keys such as 3.world and 3.x in cfg.
							if(createLocation(teleporter.getString("TELEPORTER.Game1.ID"), p.getLocation())) {
								// %gameid% in MESSAGE.SetLoc is replaced with the matched ID, e.g.
								// "&aSpawn %gameid% set" becomes "§aSpawn 3 set".
								p.sendMessage(prefix + configCFG.getString("MESSAGE.SetLoc").replace("&", "§").replace("%gameid%", ID));
							} else {
								p.sendMessage(prefix + "§cDie Location konnte nicht gespeichert werden");
							}
							
						} else if(args[1].equalsIgnoreCase(ID2)) {
							
							if(createLocation(teleporter.getString("TELEPORTER.Game2.ID"), p.getLocation())) {
								p.sendMessage(prefix + configCFG.getString("MESSAGE.SetLoc").replace("&", "§").replace("%gameid%", ID2));
							} else {
								p.sendMessage(prefix + "§cDie Location konnte nicht gespeichert werden");
							}
							
						} else if(args[1].equalsIgnoreCase(ID3)) {
							
							if(createLocation(teleporter.getString("TELEPORTER.Game3.ID"), p.getLocation())) {
								p.sendMessage(prefix + configCFG.getString("MESSAGE.SetLoc").replace("&", "§").replace("%gameid%", ID3));
							} else {
								p.sendMessage(prefix + "§cDie Location konnte nicht gespeichert werden");
							}
							
						} else if(args[1].equalsIgnoreCase(ID4)) {
							
							if(createLocation(teleporter.getString("TELEPORTER.Game4.ID"), p.getLocation())) {
								p.sendMessage(prefix + configCFG.getString("MESSAGE.SetLoc").replace("&", "§").replace("%gameid%", ID4));
							} else {
								p.sendMessage(prefix + "§cDie Location konnte nicht gespeichert werden");
							}
							
						} else if(args[1].equalsIgnoreCase(ID5)) {
							
							if(createLocation(teleporter.getString("TELEPORTER.Game5.ID"), p.getLocation())) {
								p.sendMessage(prefix + configCFG.getString("MESSAGE.SetLoc").replace("&", "§").replace("%gameid%", ID5));
							} else {
								p.sendMessage(prefix + "§cDie Location konnte nicht gespeichert werden");
							}
							
						} else if(args[1].equalsIgnoreCase(ID6)) {
							
							if(createLocation(teleporter.getString("TELEPORTER.Game6.ID"), p.getLocation())) {
								p.sendMessage(prefix + configCFG.getString("MESSAGE.SetLoc").replace("&", "§").replace("%gameid%", ID6));
							} else {
								p.sendMessage(prefix + "§cDie Location konnte nicht gespeichert werden");
							}
							
						}
				
					}
				}
				
			} else {
						
				p.sendMessage(prefix + noPerms);
				
			}
		

		} else if(cmd.getName().equalsIgnoreCase("ts")) {
			
			
			p.sendMessage("§7[§eTeamspeak§7] " + teamspeak);
			
		} else if(cmd.getName().equalsIgnoreCase("lobbyhelp")) {
			
			
			p.sendMessage(prefix + "§7---------------§eLobby-Help§7---------------");
			p.sendMessage(prefix + "§b/setup set Lobby §7- Setze Lobby-Location");
			p.sendMessage(prefix + "§b/setup set <1-6> §7- Setzt Game Locations");
			p.sendMessage(prefix + "§b/buildmode <on/off> §7- De/-Aktiviert Buildmode");
			p.sendMessage(prefix + "§b/ts §7- Zeige TS-IP");
			p.sendMessage(prefix + "§b/chat <on/off> §7- De/-Aktiviert den Chat");
			p.sendMessage(prefix + "§b/lobby (hub) §7- Teleportiere dich zum Lobby-Spawn");
			p.sendMessage(prefix + "§7---------------§eLobby-Help§7---------------");
			
		} else if(cmd.getName().equalsIgnoreCase("lobby")) {
			
			// /lobby and /hub share this path. If no Lobby spawn was ever set, teleportToLocation
			// returns null and the player gets no message.
			teleportToLocation("Lobby", p);
			
		} else if(cmd.getName().equalsIgnoreCase("hub")) {
			
			teleportToLocation("Lobby", p);
			
		} else if(cmd.getName().equalsIgnoreCase("buildmode")) {
					
				String permission = configCFG.getString("PERMISSIONS.BuildMode");

				if(p.hasPermission(permission)) {
					
					
					if(args.length == 1) {
						
						if(args[0].equalsIgnoreCase("on")) {
							
							// Turning build mode on only switches the game mode; the inventory is
							// left as it is.
							p.setGameMode(GameMode.CREATIVE);
							p.sendMessage(prefix + configCFG.getString("MESSAGE.BuildModeOn").replace("&", "§"));
							
						} else if(args[0].equalsIgnoreCase("off")) {
							
							// Clearing runs before Utils.setSpawnItems, so items taken in creative
							// are removed and only the spawn items remain.
							p.setGameMode(GameMode.ADVENTURE);
							p.getInventory().clear();
							Utils.setSpawnItems(p);
							p.sendMessage(prefix + configCFG.getString("MESSAGE.BuildModeOff").replace("&", "§"));
							
						}
						
					} else {
						
						p.sendMessage(prefix + "§cBitte nutze /buildmode <on/off>");
						
					}
					
				} else {
					
					p.sendMessage(prefix + noPerms);
					
				}	
				
		} else if(cmd.getName().equalsIgnoreCase("chat")) {
			
			if(p.hasPermission(configCFG.getString("PERMISSIONS.ChatToggle"))) {
				
				if(args.length == 1) {
					
					if(args[0].equalsIgnoreCase("on")) {
						
						// The flag is a static on EventListener, so the toggle applies to all
						// players at once. Arguments other than on or off leave it unchanged and
						// get no reply.
						EventListener.chat = true;
						p.sendMessage(prefix + configCFG.getString("MESSAGE.EnabledChat").replace("&", "§"));
						
					} else if(args[0].equalsIgnoreCase("off")) {
						
						EventListener.chat = false;
						p.sendMessage(prefix + configCFG.getString("MESSAGE.DisabledChat").replace("&", "§"));
						
					}
					
				} else {
					
					p.sendMessage("§cBitte benutze /chat <on/off>");
					
				}
				
			} else {
				
				p.sendMessage(prefix + noPerms);
				
			}
			
		}
		
		// Player commands end here with false, and Bukkit answers false by sending the usage text
		// registered for the command.
		return false;
	}

	/**
	 * Writes all of cfg to the spawns file. An IOException is printed to the console and reported
	 * as false, which createLocation passes back so the caller can tell the player.
	 */
	public static Boolean save() {

		try{

			cfg.save(spawns);
			
			return true;
			
		}
		catch(IOException e){
			
			e.printStackTrace();
			
			return false;
			
		}
		
	}

	/**
	 * Stores the world name, coordinates and view angles as six keys under path, overwriting any
	 * earlier spawn there. For example, path Lobby gives Lobby.world, Lobby.x, Lobby.y, Lobby.z,
	 * Lobby.yaw and Lobby.pitch. The values stay set in memory even if saving fails.
	 */
	public static boolean createLocation(String path, Location loc){

		cfg.set(path+".world", loc.getWorld().getName());
		cfg.set(path+".x", loc.getX());
		cfg.set(path+".y", loc.getY());
		cfg.set(path+".z", loc.getZ());

		cfg.set(path+".yaw", loc.getYaw());
		cfg.set(path+".pitch", loc.getPitch());
		
		return save();
	}
	
	/**
	 * Rebuilds the spot that createLocation wrote under the same path, teleports the player there
	 * and returns the Location, or null when the path has no world key. Only .world is checked, so
	 * a missing coordinate reads as 0 through getDouble.
	 */
	public static Location teleportToLocation(String path, Player p){
		
		Location loc = null;		
		
		if(cfg.contains(path+".world")){
			
			World w = Bukkit.getWorld(cfg.getString(path+".world"));
			double x = cfg.getDouble(path+".x");
			double y = cfg.getDouble(path+".y");
			double z = cfg.getDouble(path+".z");

			double yaw = cfg.getDouble(path+".yaw");
			double pitch = cfg.getDouble(path+".pitch");
			// Yaw and pitch are read as doubles and cast back to float, the type Location uses for
			// view angles.
			loc = new Location(w, x, y, z, (float)yaw, (float)pitch);
			p.teleport(loc);
			// The effect is played at the player's position after the teleport, so it shows at the
			// destination.
			p.playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 3);
			
		}

		return loc;
	}
	
}
