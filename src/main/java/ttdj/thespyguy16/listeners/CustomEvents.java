/*
 * Holds the static helpers behind a double-jump and ground-slam feature: toggling it per player,
 * charging hunger, running per-player cooldown countdowns, playing configured sounds and
 * particles, pushing a player downward, and printing help and info text. All state is static and
 * shared by every caller, in collections keyed by player name: a list of players who have the
 * feature on, maps of seconds left in each cooldown, and maps of the repeating tasks that count
 * them down. A cooldown starts by scheduling a task every 20 ticks that decrements the player's
 * entry and clears both map entries when it reaches zero, while Toggle can clear them early and
 * cancel the task. The constructor must run before any cooldown method or InfoMessage, since the
 * scheduled tasks and the version lookup use the static plugin reference it sets. Flags are read
 * as strings from Settings.config, Settings.addons and Settings.message, and a flag counts as on
 * when it equals "true" ignoring case.
 */
package ttdj.thespyguy16.listeners;

import com.connorlinfoot.bountifulapi.BountifulAPI;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.scheduler.BukkitRunnable;

import ttdj.thespyguy16.main.Main;
import ttdj.thespyguy16.main.Settings;
import ttdj.thespyguy16.utils.ParticleEffect;

public class CustomEvents implements Listener {
    /**
     * Set by the constructor and shared by every static method; it owns the countdown tasks
     * scheduled below and supplies the version shown by InfoMessage.
     */
    public static Main plugin;

    public CustomEvents(Main instance) {
        plugin = instance;
    }

    /**
     * Names of players who currently have double jump turned on; Toggle only adds a name that is
     * absent, so the list holds no duplicates.
     */
    public static ArrayList<String> Toggle = new ArrayList<>();
    /**
     * Seconds left in each player's double-jump cooldown; having an entry at all is what marks a
     * player as being in cooldown.
     */
    public static HashMap<String, Integer> InDoubleJumpCD;
    /**
     * The repeating countdown task for each player in double-jump cooldown, kept so Toggle can
     * cancel it before it finishes.
     */
    public static HashMap<String, BukkitRunnable> DoubleJumpCDTime;

    /**
     * Flips the player's double jump, returning true on every path. When cooldowns are enabled and
     * the player is still counting down, it returns at once, so double jump cannot be switched off
     * mid-cooldown. Switching off clears both cooldowns and cancels their tasks, while switching
     * on only records the name and sends the message.
     */
    public static boolean Toggle(Player player) {
        if (Toggle.contains(player.getName())) {
            if (Settings.config.getString("Cooldown Settings.Cooldown").equalsIgnoreCase("true")) {
                if (InDoubleJumpCD.containsKey(player.getName())) {
                    return true;
                }
            }
            // Removing the cooldown entries and cancelling their tasks together stops a leftover
            // task from later finishing a cooldown for a player who has turned the feature off.
            Toggle.remove(player.getName());
            InDoubleJumpCD.remove(player.getName());
            if (DoubleJumpCDTime.containsKey(player.getName())) {
                DoubleJumpCDTime.remove(player.getName()).cancel();
            }
            InGroundSlamCD.remove(player.getName());
            if (GroundSlamCDTime.containsKey(player.getName())) {
                GroundSlamCDTime.remove(player.getName()).cancel();
            }
            // The experience bar is emptied when double jump goes off and filled to 1.0, a full
            // bar, when it goes on, but only while the XPBar addon is enabled.
            if (Settings.addons.getString("XPBar").equalsIgnoreCase("true")) {
                player.setExp(0.0F);
            }
            // replace swaps every ampersand for the section sign, so a literal ampersand in the
            // message also turns into a colour marker, unlike the translateAlternateColorCodes
            // call used in the ground-slam path.
            player.sendMessage(Settings.message.getString("DoubleJumpOff").replace("&", "§"));
            // Turning off both flying and the permission to fly drops a player who was airborne
            // when double jump was switched off.
            player.setFlying(false);
            player.setAllowFlight(false);
        } else if (!Toggle.contains(player.getName())) {
            Toggle.add(player.getName());
            player.sendMessage(Settings.message.getString("DoubleJumpOn").replace("&", "§"));
            if (Settings.addons.getString("XPBar").equalsIgnoreCase("true")) {
                player.setExp(1.0F);
            }
        }

        return true;
    }

    /**
     * Charges hunger for one jump and always returns true. With TakeHalfOfHunger set to "false" a
     * food level of 20 drops to 18, one full icon; any other value drops it to 19, half an icon.
     */
    public static boolean DoubleJumpHunger(Player player) {
        if (Settings.addons.getString("TakeHalfOfHunger").equalsIgnoreCase("false")) {
            player.setFoodLevel(player.getFoodLevel() - 2);
        } else {
            player.setFoodLevel(player.getFoodLevel() - 1);
        }
        return true;
    }

    /**
     * Names of players whose double-jump cooldown has run out; a name is removed when a new
     * cooldown starts and added back when the countdown ends.
     */
    public static ArrayList<String> NotInDoubleJumpCD = new ArrayList<>();
    /**
     * Seconds left and running countdown task for each player's ground-slam cooldown, used just
     * like the double-jump pair above.
     */
    public static HashMap<String, Integer> InGroundSlamCD;
    public static HashMap<String, BukkitRunnable> GroundSlamCDTime;

    /**
     * Starts a double-jump cooldown unless the player has ttdj.bypass or the wildcard permission,
     * in which case the short NormalCooldown runs instead. A player who already has a cooldown
     * entry is left alone, so repeated calls never stack tasks or reset the count. Always returns
     * true.
     */
    public static boolean DoubleJumpCooldown(Player player) {
        if (!player.hasPermission("ttdj.bypass") && !player.hasPermission("*")) {
            if (!InDoubleJumpCD.containsKey(player.getName())) {
                NotInDoubleJumpCD.remove(player.getName());
                if (Settings.config.getString("Cooldown Settings.CooldownStartMessage").equalsIgnoreCase("true")) {
                    player.sendMessage(Settings.message.getString("CooldownStart").replace("&", "§"));
                }
                // Read once when the cooldown starts, so a config reload does not change a
                // countdown already running.
                final int DoubleJumpTime = Settings.config.getInt("Cooldown Settings.CooldownTime");

                DoubleJumpCDTime.put(player.getName(), new BukkitRunnable() {
                    public void run() {
                        // The entry can vanish between ticks when Toggle clears it, and this check
                        // keeps the task from unboxing a null count in that case.
                        if (InDoubleJumpCD.get(player.getName()) != null) {
                            if (InDoubleJumpCD.get(player.getName()) > 0) {
                                // The count is decremented first and the branch below tests the
                                // new value. With a time of 3, the runs at ticks 20, 40 and 60
                                // leave 2, 1 and 0, and only the third ends the cooldown.
                                InDoubleJumpCD.put(player.getName(), InDoubleJumpCD.get(player.getName()) - 1);
                                // When the BountifulAPI plugin is loaded and enabled, progress
                                // appears in the action bar and title as each addon allows.
                                // Otherwise the fallback branch plays a note sound on each
                                // remaining second and sends a chat message at the end.
                                if (Bukkit.getPluginManager().getPlugin("BountifulAPI") != null && Bukkit.getPluginManager().getPlugin("BountifulAPI").isEnabled()) {
                                    if (InDoubleJumpCD.get(player.getName()) > 0) {
                                        String DoubleJumpTime = Settings.message.getString("HowLongInDoubleJumpCooldown").replace("&", "§");
                                        // The placeholder is replaced with the seconds still left
                                        // after this tick's decrement.
                                        DoubleJumpTime = DoubleJumpTime.replaceAll("%doublejumptime%", String.valueOf(InDoubleJumpCD.get(player.getName())));
                                        if (Settings.addons.getString("ActionBar").equalsIgnoreCase("true")) {
                                            BountifulAPI.sendActionBar(player, DoubleJumpTime);
                                        }
                                        if (Settings.addons.getString("TitleBar").equalsIgnoreCase("true")) {
                                            // The title line is left empty and only the subtitle
                                            // carries the countdown text.
                                            BountifulAPI.sendFullTitle(player, 5, 10, 10, "", DoubleJumpTime);
                                        }
                                        return;
                                    } else {
                                        if (Settings.addons.getString("ActionBar").equalsIgnoreCase("true")) {
                                            BountifulAPI.sendActionBar(player, Settings.message.getString("NoLongerInCooldown").replace("&", "§"));
                                        }
                                        if (Settings.addons.getString("TitleBar").equalsIgnoreCase("true")) {
                                            BountifulAPI.sendFullTitle(player, 5, 10, 10, "", Settings.message.getString("NoLongerInCooldown").replace("&", "§"));
                                        }
                                        if (Settings.config.getString("Cooldown Settings.CooldownSound").equalsIgnoreCase("true")) {
                                            player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 2);
                                        }
                                        // Removing the count and the task, then listing the player
                                        // as out of cooldown, is what lets the next
                                        // DoubleJumpCooldown call start a fresh countdown. cancel
                                        // stops this task from running again.
                                        InDoubleJumpCD.remove(player.getName());
                                        DoubleJumpCDTime.remove(player.getName());
                                        NotInDoubleJumpCD.add(player.getName());
                                        cancel();
                                    }
                                } else {
                                    // Fallback with no BountifulAPI: the pitch 0 note sound marks
                                    // each second still remaining, and the end message and
                                    // level-up sound mark the last tick.
                                    if (InDoubleJumpCD.get(player.getName()) > 0) {
                                        if (Settings.config.getString("Cooldown Settings.CountdownSound").equalsIgnoreCase("true")) {
                                            player.playSound(player.getLocation(), Sound.BLOCK_NOTE_PLING, 1, 0);
                                        }
                                    } else {
                                        if (Settings.config.getString("Cooldown Settings.CooldownEndMessage").equalsIgnoreCase("true")) {
                                            player.sendMessage(Settings.message.getString("CooldownEnd").replace("&", "§"));
                                        }
                                        if (Settings.config.getString("Cooldown Settings.CooldownSound").equalsIgnoreCase("true")) {
                                            player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 2);
                                        }
                                        InDoubleJumpCD.remove(player.getName());
                                        DoubleJumpCDTime.remove(player.getName());
                                        NotInDoubleJumpCD.add(player.getName());
                                        cancel();
                                    }
                                }
                            }
                        }
                    }
                });
                // Both the delay and the period are 20 ticks, one second at the normal tick rate,
                // so each run removes one second.
                DoubleJumpCDTime.get(player.getName()).runTaskTimer(plugin, 20, 20);
                // The count is stored right after scheduling; the first run is 20 ticks away, so
                // the entry is in place before the task reads it.
                InDoubleJumpCD.put(player.getName(), DoubleJumpTime);
            }
        } else {
            // Players with the bypass permission still get the brief NormalCooldown instead of the
            // configured one.
            NormalCooldown(player);
        }
        return true;
    }

    /**
     * Names of players whose ground-slam cooldown has run out, maintained the same way as
     * NotInDoubleJumpCD.
     */
    public static ArrayList<String> NotInGroundSlamCD = new ArrayList<>();
    /**
     * Count and running task for the short NormalCooldown, keyed by player name.
     */
    public static HashMap<String, Integer> DoubleJumpNormalCD;
    public static HashMap<String, BukkitRunnable> DoubleJumpNormalCDTime;

    /**
     * Runs the ground-slam countdown with the same tick logic as DoubleJumpCooldown, but takes its
     * cooldown switches and time from Settings.addons rather than Settings.config. Players with
     * the bypass or wildcard permission get no cooldown of any kind here, since this method has no
     * else branch. Always returns true.
     */
    public static boolean GroundSlamCooldown(Player player) {
        if (!player.hasPermission("ttdj.bypass") && !player.hasPermission("*")) {
            if (!InGroundSlamCD.containsKey(player.getName())) {
                NotInGroundSlamCD.remove(player.getName());
                if (Settings.addons.getString("Cooldown Settings.CooldownStartMessage").equalsIgnoreCase("true")) {
                    // translateAlternateColorCodes converts an ampersand only when a valid colour
                    // or format code follows it.
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', Settings.message.getString("CooldownStart")));
                }
                final int GroundSlamTime = Settings.addons.getInt("Cooldown Settings.CooldownTime");

                GroundSlamCDTime.put(player.getName(), new BukkitRunnable() {
                    public void run() {
                        if (InGroundSlamCD.get(player.getName()) != null) {
                            if (InGroundSlamCD.get(player.getName()) > 0) {
                                InGroundSlamCD.put(player.getName(), InGroundSlamCD.get(player.getName()) - 1);
                                if (Bukkit.getPluginManager().getPlugin("BountifulAPI") != null && Bukkit.getPluginManager().getPlugin("BountifulAPI").isEnabled()) {
                                    if (InGroundSlamCD.get(player.getName()) > 0) {
                                        String GroundSlamTime = Settings.message.getString("HowLongInGroundSlamCooldown").replace("&", "§");
                                        // The placeholder is replaced with the seconds still left
                                        // after this tick's decrement.
                                        GroundSlamTime = GroundSlamTime.replaceAll("%groundslamtime%", String.valueOf(InGroundSlamCD.get(player.getName())));
                                        if (Settings.addons.getString("ActionBar").equalsIgnoreCase("true")) {
                                            BountifulAPI.sendActionBar(player, GroundSlamTime);
                                        }
                                        if (Settings.addons.getString("TitleBar").equalsIgnoreCase("true")) {
                                            BountifulAPI.sendFullTitle(player, 5, 10, 10, "", GroundSlamTime);
                                        }
                                        return;
                                    } else {
                                        if (Settings.addons.getString("ActionBar").equalsIgnoreCase("true")) {
                                            BountifulAPI.sendActionBar(player, Settings.message.getString("NoLongerInCooldown").replace("&", "§"));
                                        }
                                        if (Settings.addons.getString("TitleBar").equalsIgnoreCase("true")) {
                                            BountifulAPI.sendFullTitle(player, 5, 10, 10, "", Settings.message.getString("NoLongerInCooldown").replace("&", "§"));
                                        }
                                        if (Settings.addons.getString("Cooldown Settings.CooldownSound").equalsIgnoreCase("true")) {
                                            player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 2);
                                        }
                                        // Clearing both maps and listing the player as out of
                                        // cooldown lets the next call start a new countdown;
                                        // cancel stops this task.
                                        InGroundSlamCD.remove(player.getName());
                                        GroundSlamCDTime.remove(player.getName());
                                        NotInGroundSlamCD.add(player.getName());
                                        cancel();
                                    }
                                } else {
                                    if (InGroundSlamCD.get(player.getName()) > 0) {
                                        if (Settings.addons.getString("Cooldown Settings.CountdownSound").equalsIgnoreCase("true")) {
                                            player.playSound(player.getLocation(), Sound.BLOCK_NOTE_PLING, 1, 0);
                                        }
                                    } else {
                                        if (Settings.addons.getString("Cooldown Settings.CooldownEndMessage").equalsIgnoreCase("true")) {
                                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Settings.message.getString("CooldownEnd")));
                                        }
                                        if (Settings.addons.getString("Cooldown Settings.CooldownSound").equalsIgnoreCase("true")) {
                                            player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 2);
                                        }
                                        InGroundSlamCD.remove(player.getName());
                                        GroundSlamCDTime.remove(player.getName());
                                        NotInGroundSlamCD.add(player.getName());
                                        cancel();
                                    }
                                }
                            }
                        }
                    }
                });
                // Scheduled every 20 ticks with the same one-second step as the double-jump
                // countdown.
                GroundSlamCDTime.get(player.getName()).runTaskTimer(plugin, 20, 20);
                InGroundSlamCD.put(player.getName(), GroundSlamTime);
            }
        }
        return true;
    }

    // Brief cooldown used for players who bypass the regular double jump cooldown
    public static boolean NormalCooldown(Player player) {
        // Skipped while an entry exists, so a bypassing player's repeated jumps do not restart the
        // timer. Starting at 1 with a 13-tick delay and period, the run at tick 13 lowers the
        // count to 0 and the run at tick 26 removes it, so the entry lasts about 26 ticks.
        if (!DoubleJumpNormalCD.containsKey(player.getName())) {
            DoubleJumpNormalCDTime.put(player.getName(), new BukkitRunnable() {
                public void run() {
                    if (DoubleJumpNormalCD.get(player.getName()) != null) {
                        if (DoubleJumpNormalCD.get(player.getName()) > 0) {
                            DoubleJumpNormalCD.put(player.getName(), DoubleJumpNormalCD.get(player.getName()) - 1);
                        } else {
                            DoubleJumpNormalCD.remove(player.getName());
                            DoubleJumpNormalCDTime.remove(player.getName());
                            cancel();
                        }
                    }
                }
            });
            // The count is stored after scheduling, and the first run is 13 ticks away, so it is
            // present when the task first reads it.
            DoubleJumpNormalCDTime.get(player.getName()).runTaskTimer(plugin, 13, 13);
            DoubleJumpNormalCD.put(player.getName(), 1);
        }
        return true;
    }

    /**
     * Plays every jump sound whose config flag is "true", centred on the player so others nearby
     * hear it too, and always returns false. Several entries use world effects rather than Sound
     * values, and those take a data value of 1.
     */
    public static boolean DoubleJumpSounds(Player player) {
        if (Settings.config.getString("Sounds.BatTakeOff").equalsIgnoreCase("true")) {
            player.getLocation().getWorld().playSound(player.getLocation(), Sound.ENTITY_BAT_TAKEOFF, 1, 0);
        }
        if (Settings.config.getString("Sounds.DragonWings").equalsIgnoreCase("true")) {
            player.getLocation().getWorld().playSound(player.getLocation(), Sound.ENTITY_ENDERDRAGON_FLAP, 1, 0);
        }
        if (Settings.config.getString("Sounds.ChickenEggPop").equalsIgnoreCase("true")) {
            player.getLocation().getWorld().playSound(player.getLocation(), Sound.ENTITY_CHICKEN_EGG, 1, 0);
        }
        if (Settings.config.getString("Sounds.ItemPickUp").equalsIgnoreCase("true")) {
            player.getLocation().getWorld().playSound(player.getLocation(), Sound.ENTITY_ITEM_PICKUP, 1, 2);
        }
        if (Settings.config.getString("Sounds.AnvilBreak").equalsIgnoreCase("true")) {
            player.getLocation().getWorld().playSound(player.getLocation(), Sound.BLOCK_ANVIL_BREAK, 1, 2);
        }
        if (Settings.config.getString("Sounds.ArrowShot").equalsIgnoreCase("true")) {
            player.getLocation().getWorld().playEffect(player.getLocation(), Effect.BOW_FIRE, 1);
        }
        if (Settings.config.getString("Sounds.Extinguish").equalsIgnoreCase("true")) {
            player.getLocation().getWorld().playEffect(player.getLocation(), Effect.EXTINGUISH, 1);
        }
        if (Settings.config.getString("Sounds.ToolBreak").equalsIgnoreCase("true")) {
            player.getLocation().getWorld().playEffect(player.getLocation(), Effect.ZOMBIE_CHEW_IRON_DOOR, 1);
        }
        if (Settings.config.getString("Sounds.GhastShooting").equalsIgnoreCase("true")) {
            player.getLocation().getWorld().playEffect(player.getLocation(), Effect.GHAST_SHOOT, 1);
        }
        if (Settings.config.getString("Sounds.BlazeShooting").equalsIgnoreCase("true")) {
            player.getLocation().getWorld().playEffect(player.getLocation(), Effect.BLAZE_SHOOT, 1);
        }
        if (Settings.config.getString("Sounds.CannonShooting").equalsIgnoreCase("true")) {
            player.getLocation().getWorld().playSound(player.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 1, 2);
        }
        if (Settings.config.getString("EnableOtherSound").equalsIgnoreCase("true")) {
            // The configured name is upper-cased and passed to Enum.valueOf, which throws
            // IllegalArgumentException when no Sound constant has that name.
            player.getLocation().getWorld().playSound(player.getLocation(), Sound.valueOf(Settings.config.getString("Sound").toUpperCase()), 1, 1);
        }
        return false;
    }

    /**
     * Shows every visual effect whose flag is on, at the player's position or one block above it.
     * The holiday entries come from Settings.addons and the rest from Settings.config. Always
     * returns false.
     */
    public static boolean DoubleJumpEffects(Player player) {
        if (Settings.config.getString("Effects.Flames").equalsIgnoreCase("true")) {
            player.getLocation().getWorld().playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, 1);
        }
        if (Settings.config.getString("Effects.SmallSmoke").equalsIgnoreCase("true")) {
            // getLocation gives a fresh Location, so add shifts only this copy up one block and
            // leaves the player where they are.
            ParticleEffect.SMOKE_NORMAL.display(1, 0, 1, 0, 25, player.getLocation().getWorld(), player.getLocation().add(0, 1, 0), 100);
        }
        if (Settings.config.getString("Effects.LargeSmoke").equalsIgnoreCase("true")) {
            ParticleEffect.SMOKE_LARGE.display(1, 0, 1, 0, 25, player.getLocation().getWorld(), player.getLocation().add(0, 1, 0), 100);
        }
        if (Settings.config.getString("Effects.EnderTeleport").equalsIgnoreCase("true")) {
            player.getLocation().getWorld().playEffect(player.getLocation(), Effect.ENDER_SIGNAL, 1);
        }
        if (Settings.config.getString("Effects.PotionBreak").equalsIgnoreCase("true")) {
            player.getLocation().getWorld().playEffect(player.getLocation(), Effect.POTION_BREAK, 1);
        }
        if (Settings.config.getString("Effects.Cloud").equalsIgnoreCase("true")) {
            ParticleEffect.CLOUD.display(1, 0, 1, 0, 10, player.getLocation().getWorld(), player.getLocation().add(0, 1, 0), 100);
        }
        if (Settings.config.getString("Effects.Hearts").equalsIgnoreCase("true")) {
            ParticleEffect.HEART.display(1, 0, 1, 0, 10, player.getLocation().getWorld(), player.getLocation().add(0, 1, 0), 100);
        }
        if (Settings.config.getString("Effects.Slime").equalsIgnoreCase("true")) {
            ParticleEffect.SLIME.display(1, 0, 1, 0, 10, player.getLocation().getWorld(), player.getLocation().add(0, 1, 0), 100);
        }
        if (Settings.config.getString("Effects.Lava").equalsIgnoreCase("true")) {
            ParticleEffect.LAVA.display(1, 0, 1, 0, 10, player.getLocation().getWorld(), player.getLocation().add(0, 1, 0), 100);
        }
        if (Settings.config.getString("Effects.MusicNotes").equalsIgnoreCase("true")) {
            ParticleEffect.NOTE.display(1, 0, 1, 0, 10, player.getLocation().getWorld(), player.getLocation().add(0, 1, 0), 100);
        }
        if (Settings.config.getString("Effects.Redstone").equalsIgnoreCase("true")) {
            ParticleEffect.REDSTONE.display(1, 0, 1, 0, 10, player.getLocation().getWorld(), player.getLocation().add(0, 1, 0), 100);
        }
        if (Settings.config.getString("EnableOtherEffect").equalsIgnoreCase("true")) {
            // The configured effect name is upper-cased and used to look up the ParticleEffect
            // constant, which is then shown like the built-in choices.
            ParticleEffect.valueOf(Settings.config.getString("Effect").toUpperCase()).display(1, 0, 1, 0, 10, player.getLocation().getWorld(), player.getLocation().add(0, 1, 0), 100);
        }
        if (Settings.addons.getString("HolidayEffects.Christmas").equalsIgnoreCase("true")) {
            // STEP_SOUND with a block material plays that block's break sound and particles; two
            // materials are layered for each holiday.
            player.getLocation().getWorld().playEffect(player.getLocation(), Effect.STEP_SOUND, Material.REDSTONE_BLOCK);
            player.getLocation().getWorld().playEffect(player.getLocation(), Effect.STEP_SOUND, Material.EMERALD_BLOCK);
        }
        if (Settings.addons.getString("HolidayEffects.Hanukkah").equalsIgnoreCase("true")) {
            player.getLocation().getWorld().playEffect(player.getLocation(), Effect.STEP_SOUND, Material.LAPIS_BLOCK);
            player.getLocation().getWorld().playEffect(player.getLocation(), Effect.STEP_SOUND, Material.IRON_BLOCK);
        }
        return false;
    }

    public static boolean GroundSlam(Player player) {
        // Multiplying the look direction by 0 yields a zero vector, so the player loses all
        // horizontal speed and only the downward Y speed of 1.6 is left. Always returns true.
        player.setVelocity(player.getLocation().getDirection().multiply(0).setY(-1.6));
        return true;
    }

    /**
     * Prints command help that depends on who asks. Players without ttdj.admin or the wildcard see
     * only the commands their permissions allow, admins see reload and info plus whatever the
     * config enables, and a non-player sender gets a plain reload and info list with no sound,
     * because it has no location.
     */
    public static void HelpMessage(CommandSender sender) {
        if (sender instanceof Player) {
            if (!sender.hasPermission("ttdj.admin") && !sender.hasPermission("*")) {
                sender.sendMessage(ChatColor.BLACK + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
                sender.sendMessage(ChatColor.BLUE + "            TimeToDoubleJump Commands             ");
                sender.sendMessage(ChatColor.BLACK + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
                sender.sendMessage("");
                // Because && binds tighter than ||, check is listed for a player with ttdj.check,
                // or when NeedPermissionToCheck is "false" and cooldowns are on; toggle always
                // needs its permission.
                if (sender.hasPermission("ttdj.toggle") && (sender.hasPermission("ttdj.check") || Settings.config.getString("NeedPermissionToCheck").equalsIgnoreCase("false") && Settings.config.getString("Cooldown Settings.Cooldown").equalsIgnoreCase("true"))) {
                    sender.sendMessage(ChatColor.AQUA + " /ttdj toggle - Turn on/off doublejump");
                    sender.sendMessage("");
                    sender.sendMessage(ChatColor.AQUA + " /ttdj check - Seen how long the cooldown is");
                    sender.sendMessage("");
                    sender.sendMessage("");
                    sender.sendMessage(ChatColor.BLACK + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
                    ((Player) sender).playSound(((Player) sender).getLocation(), Sound.ENTITY_CHICKEN_EGG, 1, 1);
                } else {
                    // Reached when the player has toggle but fails the check condition, so only
                    // toggle is listed.
                    if (sender.hasPermission("ttdj.toggle")) {
                        sender.sendMessage("");
                        sender.sendMessage(ChatColor.AQUA + " /ttdj toggle - Turn on/off doublejump");
                        sender.sendMessage("");
                        sender.sendMessage("");
                        sender.sendMessage("");
                        sender.sendMessage(ChatColor.BLACK + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
                        ((Player) sender).playSound(((Player) sender).getLocation(), Sound.ENTITY_CHICKEN_EGG, 1, 1);
                    } else {
                        // The same check condition as above, tested here for players who lack the
                        // toggle permission.
                        if (sender.hasPermission("ttdj.check") || Settings.config.getString("NeedPermissionToCheck").equalsIgnoreCase("false") && Settings.config.getString("Cooldown Settings.Cooldown").equalsIgnoreCase("true")) {
                            sender.sendMessage("");
                            sender.sendMessage(ChatColor.AQUA + " /ttdj check - Seen how long the cooldown is");
                            sender.sendMessage("");
                            sender.sendMessage("");
                            sender.sendMessage("");
                            sender.sendMessage(ChatColor.BLACK + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
                            ((Player) sender).playSound(((Player) sender).getLocation(), Sound.ENTITY_CHICKEN_EGG, 1, 1);
                        } else {
                            if (!sender.hasPermission("ttdj.toggle") && !sender.hasPermission("ttdj.check")) {
                                sender.sendMessage("");
                                sender.sendMessage(ChatColor.RED + " There is no commands you can do for this plugin! Sorry :(");
                                sender.sendMessage("");
                                ((Player) sender).playSound(((Player) sender).getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                            }
                            // Every path through this branch ends with the closing rule line,
                            // whether or not the no-commands notice was shown.
                            sender.sendMessage("");
                            sender.sendMessage("");
                            sender.sendMessage(ChatColor.BLACK + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
                        }
                    }
                }
            } else {
                sender.sendMessage(ChatColor.BLACK + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
                sender.sendMessage(ChatColor.BLUE + "            TimeToDoubleJump Commands             ");
                sender.sendMessage(ChatColor.BLACK + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
                sender.sendMessage("");
                sender.sendMessage(ChatColor.AQUA + " /ttdj reload - Reload files in TTDJ");
                sender.sendMessage(ChatColor.AQUA + " /ttdj info - Info on TTDJ");
                // Admin players see check only when NeedPermissionToCheck is "true", and toggle
                // only when Toggles equals "Enable". A blank line stands in for a hidden entry, so
                // the block keeps the same height.
                if (Settings.config.getString("NeedPermissionToCheck").equalsIgnoreCase("true")) {
                    sender.sendMessage(ChatColor.AQUA + " /ttdj check -  Seen how long the cooldown is");
                } else {
                    sender.sendMessage("");
                }
                if (Settings.config.getString("Toggles").equalsIgnoreCase("Enable")) {
                    sender.sendMessage(ChatColor.AQUA + " /ttdj toggle - Turn on/off doublejump");
                } else {
                    sender.sendMessage("");
                }
                sender.sendMessage("");
                sender.sendMessage(ChatColor.BLACK + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
                ((Player) sender).playSound(((Player) sender).getLocation(), Sound.ENTITY_CHICKEN_EGG, 1, 1);
            }
        } else {
            // Console and other non-player senders get a version using AQUA rule lines and no
            // sound.
            sender.sendMessage(ChatColor.AQUA + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
            sender.sendMessage(ChatColor.BLUE + "        TimeToDoubleJump Commands               ");
            sender.sendMessage(ChatColor.AQUA + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
            sender.sendMessage("");
            sender.sendMessage(ChatColor.AQUA + "/ttdj reload - Reload files in TTDJ");
            sender.sendMessage(ChatColor.AQUA + "/ttdj info - Info on TTDJ");
            sender.sendMessage("");
            sender.sendMessage(ChatColor.AQUA + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
        }
    }

    /**
     * Shows the credits and the running version to admins, players with the wildcard permission
     * and non-player senders. Other players get no output at all.
     */
    public static void InfoMessage(CommandSender sender) {
        PluginDescriptionFile description = plugin.getDescription();
        if (sender instanceof Player) {
            if (sender.hasPermission("ttdj.admin") || sender.hasPermission("*")) {
                sender.sendMessage(ChatColor.BLACK + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
                sender.sendMessage(ChatColor.BLUE + "               TimeToDoubleJump Info             ");
                sender.sendMessage(ChatColor.BLACK + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
                sender.sendMessage(ChatColor.AQUA + " Plugin made by: SampleAuthor");
                sender.sendMessage("");
                sender.sendMessage(ChatColor.AQUA + " Website:");
                sender.sendMessage(ChatColor.AQUA + " http://sampleauthor.example");
                sender.sendMessage("");
                // The version comes from the plugin's description file, read through the static
                // plugin reference, so the constructor must have run before this call.
                sender.sendMessage(ChatColor.AQUA + " Current version you are running: " + description.getVersion());
                sender.sendMessage(ChatColor.BLACK + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
                ((Player) sender).playSound(((Player) sender).getLocation(), Sound.ENTITY_CHICKEN_EGG, 1, 1);
            }
        } else {
            sender.sendMessage(ChatColor.AQUA + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
            sender.sendMessage(ChatColor.BLUE + "        TimeToDoubleJump Info                 ");
            sender.sendMessage(ChatColor.AQUA + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
            sender.sendMessage(ChatColor.AQUA + "Plugin made by: SampleAuthor");
            sender.sendMessage("");
            sender.sendMessage(ChatColor.AQUA + "Website: http://sampleauthor.example");
            sender.sendMessage("");
            sender.sendMessage(ChatColor.AQUA + "Current version you are running: " + description.getVersion());
            sender.sendMessage(ChatColor.AQUA + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
        }
    }
}
