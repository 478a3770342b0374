package ttdj.thespyguy16.listeners;

import fr.neatmonster.nocheatplus.checks.CheckType;
import fr.neatmonster.nocheatplus.hooks.NCPExemptionManager;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.util.Vector;

import ttdj.thespyguy16.main.Main;
import ttdj.thespyguy16.main.Settings;

/**
 * Turns the flight toggle into a double jump. On the ground the player is granted allowFlight, so
 * pressing jump in the air fires PlayerToggleFlightEvent. That event is always cancelled and
 * replaced by a velocity boost.
 */
public class DoubleJump implements Listener{
	
	public Main plugin;
	
	  public DoubleJump(Main instance) {
	    this.plugin = instance;
	  }
	
	/**
	 * These lists are keyed by player name. add never checks for an existing entry, so duplicates
	 * can build up, and ArrayList.remove(Object) drops only the first copy.
	 */
	public static ArrayList<String> EnablingDoublejump = new ArrayList<String>();
	public static ArrayList<String> GroundSlam = new ArrayList<String>();
	public static ArrayList<String> Trail = new ArrayList<String>();
	
	//Event that checks when the player Double Jumps
	@EventHandler
	public void onDoubleJump (PlayerToggleFlightEvent e) {
		
		final Player player = e.getPlayer();
		
		World world = player.getWorld();
		
		// Creative and spectator players fly natively, so their flight toggles are left alone.
		if (player.getGameMode().equals(GameMode.CREATIVE) || player.getGameMode().equals(GameMode.SPECTATOR)){
			return;
		}
		// A world qualifies if its name is listed or if the list contains "all".
		if (!Settings.config.getList("EnabledWorlds").contains(world.getName()) && !Settings.config.getList("EnabledWorlds").contains("all")){
			return;
		}
		// A player whose name is a key in either cooldown map cannot jump.
		if (CustomEvents.DoubleJumpNormalCD.containsKey(player.getName())){	
			return;	
		}
		if (CustomEvents.InDoubleJumpCD.containsKey(player.getName())){
			return;
		}
		if (PlayerListener.Fly.contains(player.getName())){
			return;
		}
		if (Settings.config.getString("Toggles").equalsIgnoreCase("Enable")){
			if (!CustomEvents.Toggle.contains(player.getName())){
				return;
			}
		}
		
		// In water or lava, each gated by its own setting, the toggle is cancelled and flight
		// revoked without any boost.
		if ((Settings.config.getString("Water").equalsIgnoreCase("true") && (player.getLocation().getBlock().getType() == Material.STATIONARY_WATER || player.getLocation().getBlock().getType() == Material.WATER)) || (Settings.config.getString("Lava").equalsIgnoreCase("true") && (player.getLocation().getBlock().getType() == Material.STATIONARY_LAVA || player.getLocation().getBlock().getType() == Material.LAVA))){
			e.setCancelled(true);
			player.setAllowFlight(false);
			player.setFlying(false);
			return;
		}
		
		if (Settings.addons.getString("HungerToDoubleJump").equalsIgnoreCase("true")){
			if (player.getFoodLevel() <= 0){
				// An empty food bar blocks the jump. The message has & replaced by § for colour
				// codes.
				player.sendMessage(Settings.message.getString("HungerNeededToDoubleJump").replace("&", "§"));
				e.setCancelled(true);
				player.setAllowFlight(false);
				player.setFlying(false);
				return;
			}
		}
		if (player.hasPermission("ttdj.use") || player.hasPermission("ttdj.admin") || player.hasPermission("*") && Settings.config.getString("Toggles").equalsIgnoreCase("Enable") && CustomEvents.Toggle.contains(player.getName()))
		{
				
		}
		else{
			e.setCancelled(true);
			player.setAllowFlight(false);
			player.setFlying(false);
			return;
		}
		
		//Exempt player from NoCheatPlus fly checks
		if (Bukkit.getPluginManager().getPlugin("NoCheatPlus") != null && Bukkit.getPluginManager().getPlugin("NoCheatPlus").isEnabled()){
			// This exemption is permanent. PlayerListener.onFall lifts it on the player's next
			// fall damage.
			NCPExemptionManager.exemptPermanently(player, CheckType.MOVING_SURVIVALFLY);
		}
		
		/*
		 * 1. Do hunger
		 * 2. Do fall damage
		 * 3. Do XPBar
		 * 4. Put player in trail list if enabled
		 * 5. Enable ground slam if player is in list
		 * 6. Do cooldown
		 * 7. Do normal boost
		 * 8. Do sprinting
		 * 9. Do walking
		 * 10. Do sneaking
		 * 11. Do sounds
		 * 12. Do effects
		 * 13. Cancel event
		 *  
		 */
		
		if (Settings.addons.getString("HungerToDoubleJump").equalsIgnoreCase("true")){
			CustomEvents.DoubleJumpHunger(player);	
		}
		// Marks the next fall damage to be cancelled. PlayerListener.onFall consumes this mark.
		PlayerListener.FallDamage.add(player.getName());		
		
		if (Settings.addons.getString("XPBar").equalsIgnoreCase("true")){
			// The XP bar shows charge: it is emptied here and refilled to 1 in onPlayerMove once
			// the jump is re-armed on the ground.
			player.setExp(0.0F);
		}
		
		if (Settings.addons.getString("TrailEffects").equalsIgnoreCase("true")){
			Trail.add(player.getName());
			
		}
		//not in slam cooldown or has permission
		if (Settings.addons.getString("GroundSlam Settings.Enabled").equalsIgnoreCase("true") && (player.hasPermission("ttdj.groundslam") || player.hasPermission("ttdj.admin") || player.hasPermission("*") || !CustomEvents.InGroundSlamCD.containsKey(player.getName()))){
			//groundslam enabled
			GroundSlam.add(player.getName());
		}
		
		// Exactly one of the two cooldowns starts, and either one blocks the checks at the top of
		// this method.
		if (Settings.config.getString("Cooldown Settings.Cooldown").equalsIgnoreCase("true")){//do cooldown
			CustomEvents.DoubleJumpCooldown(player);
		}
		else{//only do normal if cooldown isn't enabled
			CustomEvents.NormalCooldown(player);
		}
		
		
		
		
		if(player.isSprinting()){//if the player is sprinting
			// The look direction is scaled by Forward, then Y is replaced by Height. Looking level
			// north (0,0,-1) with Forward 1.5 and Height 1.0 gives (0, 1.0, -1.5).
			player.setVelocity(player.getLocation().getDirection().multiply(Settings.config.getDouble("Sprinting.Forward")).setY(Settings.config.getDouble("Sprinting.Height")));
		}
		else{
			player.setVelocity(player.getLocation().getDirection().multiply(Settings.config.getDouble("Walking.Forward")).setY(Settings.config.getDouble("Walking.Height")));
		}
		if (player.isSneaking()){
			//Lower the walking boost height by the becauseofsneak var
			Vector becauseofsneak = new Vector(0, Settings.config.getDouble("Sneaking"), 0);
			// This overwrites the velocity set above, even when sprinting, using walking values
			// with Sneaking subtracted from Y. For example, Height 1.0 and Sneaking 0.4 give Y
			// 0.6.
			player.setVelocity(player.getLocation().getDirection().multiply(Settings.config.getDouble("Walking.Forward")).setY(Settings.config.getDouble("Walking.Height")).subtract(becauseofsneak));
		}
		
		//Sounds and effects
		CustomEvents.DoubleJumpSounds(player);
		CustomEvents.DoubleJumpEffects(player);
		
		// Flight is revoked so the toggle never leaves the player actually flying. onPlayerMove
		// grants it again after landing.
		e.setCancelled(true);
		player.setAllowFlight(false);
		player.setFlying(false);

		
	}
	
	@SuppressWarnings("deprecation")
	//Detect when player moves in the air
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e){
		
		final Player player = e.getPlayer();
		
		World world = player.getWorld();
		
		// Leaving survival play stops any running trail.
		if (player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR){
			//Remove effects trail
			if (Trail.contains(player.getName())){
				Trail.remove(player.getName());
			}
			return;
		}
		if (!Settings.config.getList("EnabledWorlds").contains(world.getName()) && !Settings.config.getList("EnabledWorlds").contains("all")){
			// The bar is emptied here so it never shows a charge that cannot be used.
			if (Settings.addons.getString("XPBar").equalsIgnoreCase("true")){
				player.setExp(0.0F);
			}
			return;
		}
		if (Settings.config.getString("Water").equalsIgnoreCase("true") && (player.getLocation().getBlock().getType() == Material.STATIONARY_WATER || player.getLocation().getBlock().getType() == Material.WATER) || (Settings.config.getString("Lava").equalsIgnoreCase("true") && (player.getLocation().getBlock().getType() == Material.STATIONARY_LAVA || player.getLocation().getBlock().getType() == Material.LAVA))){
			if (Settings.addons.getString("XPBar").equalsIgnoreCase("true")){
				player.setExp(0.0F);
			}
			return;
		}
		//If toggles are disabled, clear the player's toggle
		if (Settings.config.getString("Toggles").equalsIgnoreCase("Disable")){
			if (CustomEvents.Toggle.contains(player.getName())){
				CustomEvents.Toggle.remove(player.getName());
			}
		}
		if (PlayerListener.Fly.contains(player.getName())){
			return;
		}
		if ((player.hasPermission("ttdj.use") || player.hasPermission("ttdj.admin") || player.hasPermission("*") && Settings.config.getString("Toggles").equalsIgnoreCase("Enable") && CustomEvents.Toggle.contains(player.getName())))
		{
				
		}
		else{
			return;
		}
		Location plrLoc = player.getLocation();
		// Only the block below the feet block is tested. If it is air, the player counts as
		// airborne.
		Block blockUnderPlayer = plrLoc.getBlock().getRelative(BlockFace.DOWN);

		if (blockUnderPlayer.getType() == Material.AIR){//if the block underneath the player is air, player is in the air
			//enable double jump
			if (Trail.contains(player.getName())){
				CustomEvents.DoubleJumpEffects(player);
			}
			// A name is added on every airborne move event. Each scheduled task removes one copy
			// after 8 ticks, which is 0.4 s at 20 ticks per second.
			EnablingDoublejump.add(player.getName());		
			//schedule to remove player from enablingdoublejump on main thread
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			    public void run() {
			        EnablingDoublejump.remove(player.getName());
			    }
			}, 8L);//8 tick delay
		}
		else{
			//player is on ground
			if (Trail.contains(player.getName())){
				Trail.remove(player.getName());
			}
			if (GroundSlam.contains(player.getName())){
				//remove player from groundslam arraylist after a short wait
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				    public void run() {
				        GroundSlam.remove(player.getName());
				    }
				}, 6L);//6 tick delay
			}
			// While a cooldown runs, flight is not re-granted, so the jump stays unavailable.
			if (CustomEvents.DoubleJumpNormalCD.containsKey(player.getName())){
				return;
			}
			if (CustomEvents.InDoubleJumpCD.containsKey(player.getName())){
				return;
			}
			//Make sure the player has toggled double jump on
			if (Settings.config.getString("Toggles").equalsIgnoreCase("Enable")){
				if (!CustomEvents.Toggle.contains(player.getName())) return;
			}
			
			
			if (Settings.addons.getString("XPBar").equalsIgnoreCase("true")){
				player.setExp(1.0F);
			}
			// Each ground move removes up to two copies, here and at the end. Flight is re-granted
			// only once no copies remain, so landing right after being airborne keeps the jump
			// disarmed briefly.
			if (EnablingDoublejump.contains(player.getName())){//if player is in enabling-doublejump arraylist
				player.setAllowFlight(false);
				EnablingDoublejump.remove(player.getName());
			}
			if (!EnablingDoublejump.contains(player.getName())){//Remove fall damage when enabling double jump again
				player.setAllowFlight(true);
				// Clearing the mark on re-arm stops an unused fall cancellation from carrying into
				// later falls.
				PlayerListener.FallDamage.remove(player.getName());
			}
			EnablingDoublejump.remove(player.getName());
		}
		
	}
	
	//Event for detecting when the player slams on the ground
	@EventHandler
	public void onPlayerSneak(PlayerToggleSneakEvent e){
		Player player = e.getPlayer();
		
		World world = player.getWorld();
		
		if (player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR){
			return;
		}
		// Passes only when ground slam is enabled and the world is listed by name or "all" is
		// listed.
		if (!Settings.config.getList("EnabledWorlds").contains(world.getName()) || !Settings.addons.getString("GroundSlam Settings.Enabled").equalsIgnoreCase("true")){
			if (!Settings.config.getList("EnabledWorlds").contains("all") || !Settings.addons.getString("GroundSlam Settings.Enabled").equalsIgnoreCase("true")){
				return;
			}
		}
		if (PlayerListener.Fly.contains(player.getName())){
			return;
		}
		//Make sure the player has toggled double jump on
		if (Settings.config.getString("Toggles").equalsIgnoreCase("Enable")){
			if (!CustomEvents.Toggle.contains(player.getName())){
				return;
			}
		}
		//If player is in air
		if (player.getLocation().getBlock().getType() == Material.AIR){
			if (GroundSlam.contains(player.getName())){
				//player is in Ground slam arraylist. Allow the player to slam on the ground.
				if (CustomEvents.InGroundSlamCD.containsKey(player.getName())){
					return;
				}	
				if (player.hasPermission("ttdj.groundslam") || player.hasPermission("ttdj.admin") || player.hasPermission("*")){
					CustomEvents.GroundSlam(player);
				}	
			}
		}
		
	}

}
