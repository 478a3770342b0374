/*
 * Handles player join, fall damage and the /fly command, sharing static name lists with the
 * double-jump listener. Fall damage is cancelled once per name in FallDamage, which the
 * double-jump handler fills on each jump. When a sneaking player in the ground-slam list takes
 * fall damage, nearby entities are damaged and pushed, then the name leaves that list and a slam
 * cooldown may start. Fall damage also lifts the NoCheatPlus survival-fly exemption set when
 * jumping, and /fly flips membership in Fly, which the double-jump handlers check to stand aside.
 */
package ttdj.thespyguy16.listeners;

import fr.neatmonster.nocheatplus.checks.CheckType;
import fr.neatmonster.nocheatplus.hooks.NCPExemptionManager;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;

import ttdj.thespyguy16.main.Main;
import ttdj.thespyguy16.main.Settings;
import ttdj.thespyguy16.utils.ParticleEffect;

@SuppressWarnings("deprecation")
public class PlayerListener implements Listener{

	public Main plugin;
	  public PlayerListener(Main instance) {
	    this.plugin = instance;
	  }
	

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		if (Settings.config.getString("Toggles").equalsIgnoreCase("Disable")){
			return;//they don't need to be able to toggle
		}
		// The Toggle entry is added whenever EnableToggleOnJoin holds any value other than true,
		// ignoring case.
		if (!Settings.config.getString("EnableToggleOnJoin").equalsIgnoreCase("true")){
			CustomEvents.Toggle.add(player.getName());
		}	
	}
	
	/**
	 * Filled by the double-jump handler on each jump and cleared by landing in the move handler or
	 * by one cancelled fall here.
	 */
	public static ArrayList<String> FallDamage = new ArrayList<String>();
	
	//Remove fall damage
	@EventHandler
    public void onFall(EntityDamageEvent event) {
	 if (event.getEntity() instanceof Player) {
		  Player player = (Player) event.getEntity();
		 if (event.getCause().equals(EntityDamageEvent.DamageCause.FALL)) {
			   // ArrayList.remove drops one occurrence, so if repeated jumps added the name twice,
			   // each copy spares one fall.
			   if (FallDamage.contains(player.getName())) {
			       FallDamage.remove(player.getName());
			       event.setCancelled(true);
			   }
			   //Make sure ground slam is enabled
			   if (!Settings.addons.getString("GroundSlam Settings.Enabled").equalsIgnoreCase("true")){
					
				}
				else{
					//groundslam enabled
					if (player.isSneaking() && DoubleJump.GroundSlam.contains(player.getName()) && player.hasPermission("ttdj.groundslam")){
						// Returning here also skips the NoCheatPlus unexempt step at the end of
						// this handler.
						if (CustomEvents.InGroundSlamCD.containsKey(player.getName())){
							return;
						}
						else{
							//groundslam working check
							if (Settings.addons.getString("GroundSlam Settings.Effect").equalsIgnoreCase("true")){
								ParticleEffect.SMOKE_NORMAL.display(1.0F, 0.0F, 1.0F, 0.0F, 10, player.getLocation().getWorld(), player.getLocation().add(0.0D, 1.0D, 0.0D), 1.0D);
							}
							if (Settings.addons.getString("GroundSlam Settings.Sound").equalsIgnoreCase("true")){
								player.getLocation().getWorld().playSound(player.getLocation(), Sound.ENTITY_ITEM_BREAK, 1.0F, 0.0F);
							}
							
							// Half-sizes of the search box: an entity 2 blocks away on the same
							// level is hit, one 2 blocks above is not.
							for(final Entity entity : player.getNearbyEntities(3.0D, 1.0D, 3.0D)) {
								if (entity instanceof Player){//is a player
									//can we damage players
									if (!Settings.addons.getString("GroundSlam Settings.DamagePlayers").equalsIgnoreCase("true")){
										// Continue also skips the push-back step below, so with
										// player damage off a nearby player is neither damaged nor
										// pushed.
										continue;
									}
									((Player) entity).damage(Settings.addons.getDouble("GroundSlam Settings.Damage"));
		                        }
								else{//is a mob
									if (!Settings.addons.getString("GroundSlam Settings.DamageMobs").equalsIgnoreCase("true")){
										continue;
									}
									// Non-living entities fail this check and take no damage, but
									// still reach the push-back step.
									if (entity instanceof Damageable){
										((Damageable) entity).damage(Settings.addons.getDouble("GroundSlam Settings.Damage"));
									}
								}
								
								if (entity instanceof Player){//is a player
									//can we push players back?
									if (!Settings.addons.getString("GroundSlam Settings.ForceBackPlayers").equalsIgnoreCase("true")){
										continue;
									}
		                            // The push uses the slammer's look direction, not the target's
		                            // offset, so every target moves the same way. Facing (1,0,0)
		                            // with forward 2 and height 0.5 gives velocity (2, 0.5, 0).
		                            entity.setVelocity(player.getLocation().getDirection().multiply(Settings.addons.getDouble("GroundSlam Settings.ForceBackForward")).setY(Settings.addons.getDouble("GroundSlam Settings.ForceBackHeight")));
		                        }
								else{//is a mob
									//can we push mobs back?
									if (!Settings.addons.getString("GroundSlam Settings.ForceBackMobs").equalsIgnoreCase("true")){
										continue;
									}
									entity.setVelocity(player.getLocation().getDirection().multiply(Settings.addons.getDouble("GroundSlam Settings.ForceBackForward")).setY(Settings.addons.getDouble("GroundSlam Settings.ForceBackHeight")));
								}
		                    }
							//Remove player from ground slam arraylist
							DoubleJump.GroundSlam.remove(player.getName());
							//If they have cooldown for groundslam enabled
							if (Settings.addons.getString("Cooldown Settings.Cooldown").equalsIgnoreCase("true")){
								CustomEvents.GroundSlamCooldown(player);
							}
						}
					
					}
				}
			   // The plugin lookup guards the NoCheatPlus call so servers without that plugin
			   // enabled skip it.
			   if (Bukkit.getPluginManager().getPlugin("NoCheatPlus") != null && Bukkit.getPluginManager().getPlugin("NoCheatPlus").isEnabled()){
					NCPExemptionManager.unexempt(player, CheckType.MOVING_SURVIVALFLY);
				}
			   
		 	}
	 	}
 	}
	
	public static ArrayList<String> Fly = new ArrayList<String>();
	
	//Track /fly so double jump doesn't interfere with flying
	@EventHandler
	public void onPlayerChatInDoubleJump(PlayerCommandPreprocessEvent e){
		Player player = e.getPlayer();
		World world = player.getWorld();
		if (!Settings.config.getList("EnabledWorlds").contains(world.getName()) && !Settings.config.getList("EnabledWorlds").contains("all")){
			return;
		}
		// Only the exact text "/fly" matches; arguments or other casing leave the lists untouched.
		if (e.getMessage().equals("/fly")){
			PluginCommand flyCommand = Bukkit.getPluginCommand("fly");
			// Players whose permission check fails on the registered fly command, or servers
			// without one, are left unchanged.
			if (flyCommand == null || !flyCommand.testPermissionSilent(player)){
				return;
			}
			// Leaving Fly also drops the trail entry so trail effects stop.
			if (Fly.contains(player.getName())){
				player.setAllowFlight(true);
				player.setFlying(true);
				Fly.remove(player.getName());
				DoubleJump.Trail.remove(player.getName());
			}
			else if (!Fly.contains(player.getName())){
				player.setAllowFlight(false);
				player.setFlying(false);
				Fly.add(player.getName());
			}
		}
	}
	
}
