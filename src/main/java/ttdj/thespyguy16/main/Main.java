/*
 * Bootstraps the plugin and handles its timetodoublejump or ttdj command. On enable it registers
 * three listeners built with this plugin, loads the setting files through Settings, and replaces
 * them when the config header lacks the plugin version. It then creates fresh cooldown maps held
 * as static fields on CustomEvents. The command handler looks up those maps and the NotIn sets by
 * sender name, and takes its switches and text from Settings.config, Settings.addons and
 * Settings.message. Each subcommand matches the first argument against a full word or its
 * one-letter short form.
 */
package ttdj.thespyguy16.main;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import ttdj.thespyguy16.listeners.CustomEvents;
import ttdj.thespyguy16.listeners.DoubleJump;
import ttdj.thespyguy16.listeners.PlayerListener;

public class Main extends JavaPlugin{

    /**
     * Static handle to the running plugin; set only as the last step of onEnable and cleared in
     * onDisable, so it is null until enabling finishes and after disabling.
     */
    public static Main instance;

    /**
     * Each listener gets this plugin in its constructor and is registered with this plugin as its
     * owner.
     */
    public void registerListeners(){
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new CustomEvents(this), this);
        pm.registerEvents(new PlayerListener(this), this);
        pm.registerEvents(new DoubleJump(this), this);
    }

    public void DetectingFiles(){
        // Returns early only when all three files are missing; if any one of them exists, the
        // version check below runs.
        if (!Settings.cfile.exists() && !Settings.mfile.exists() && !Settings.afile.exists()) {
            return;
        }else {
            // A config header that contains the version string from plugin.yml counts as current;
            // any other header causes all three files to be replaced.
            if (Settings.config.options().header().contains(getDescription().getVersion())) {
                return;
            } else {
                //delete files and reload them if they aren't up to date.
                getServer().getConsoleSender().sendMessage(ChatColor.BLUE + "[TimeToDoubleJump]" + ChatColor.RED + " Detected old files and are replacing them with up to date files!");
                // All three files are deleted together even if only the config header is outdated,
                // then Settings.setup runs again.
                Settings.cfile.delete();
                Settings.mfile.delete();
                Settings.afile.delete();
                Settings.setup(this);
            }
        }
    }

    /**
     * Order matters: DetectingFiles reads Settings.config and the file fields, so Settings.setup
     * runs before it. The cooldown maps are new empty maps on each enable, so entries from an
     * earlier enable are discarded.
     */
    @Override
    public void onEnable(){

        //Registering listeners
        registerListeners();

        //Load files to configuration
        Settings.setup(this);

        //Detecting old files
        DetectingFiles();

        //HashMaps
        CustomEvents.InDoubleJumpCD = new HashMap<>();
        CustomEvents.DoubleJumpCDTime = new HashMap<>();
        CustomEvents.InGroundSlamCD = new HashMap<>();
        CustomEvents.GroundSlamCDTime = new HashMap<>();
        CustomEvents.DoubleJumpNormalCD = new HashMap<>();
        CustomEvents.DoubleJumpNormalCDTime = new HashMap<>();
        instance = this;
    }

    @Override
    public void onDisable(){
        instance = null;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
        if(!cmd.getName().equals("timetodoublejump") && !cmd.getName().equals("ttdj")){
            return false;
        }

        // The subcommand tests are separate ifs rather than an else chain; since each compares
        // args[0] against different words, at most one of them matches a given call.
        if (args.length == 0) {CustomEvents.HelpMessage(sender);}

        if (args.length == 1 && (args[0].equals("help") || args[0].equals("h"))) {
            CustomEvents.HelpMessage(sender);
        }

        if (args.length == 1 && (args[0].equals("resetfiles") || args[0].equals("rf"))) {
            // Admin access means ttdj.admin or the literal "*" node. The reset deletes and
            // recreates the files through Settings.setup, the same steps DetectingFiles takes for
            // outdated files.
            if (sender.hasPermission("ttdj.admin") || sender.hasPermission("*")) {
                //Replace Files with default files
                sender.sendMessage(ChatColor.RED + "Loading TimeToDoubleJump files to default settings.");
                Settings.cfile.delete();
                Settings.mfile.delete();
                Settings.afile.delete();
                Settings.setup(this);
                //Play the sound
                if (sender instanceof Player) {
                    ((Player) sender).playSound(((Player) sender).getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1F, 2F);
                }
            } else {
                ((Player) sender).playSound(((Player) sender).getLocation(), Sound.ENTITY_VILLAGER_NO, 1F, 1F);
                // Text from the messages file has & colour codes turned into § codes before
                // sending, e.g. "&cNo" becomes "§cNo".
                sender.sendMessage(Settings.message.getString("DontHavePermission").replace("&", "§"));
            }
        }

        if (args.length == 1 && (args[0].equals("reload") || args[0].equals("r"))) {
            if (sender.hasPermission("ttdj.admin") || sender.hasPermission("*")) {
                //Reloads the files
                Settings.ReloadFiles();
                //Sends a message
                sender.sendMessage(Settings.message.getString("ReloadMessage").replace("&", "§"));
                //Play the sound
                if (sender instanceof Player) {
                    ((Player) sender).playSound(((Player) sender).getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1F, 2F);
                }
            } else {
                ((Player) sender).playSound(((Player) sender).getLocation(), Sound.ENTITY_VILLAGER_NO, 1F, 1F);
                sender.sendMessage(Settings.message.getString("DontHavePermission").replace("&", "§"));
            }
        }

        if (args.length == 1 && (args[0].equals("info") || args[0].equals("i"))) {
            if (sender.hasPermission("ttdj.admin") || sender.hasPermission("*")) {
                //Sends the InfoMessage
                CustomEvents.InfoMessage(sender);
            } else {
                ((Player) sender).playSound(((Player) sender).getLocation(), Sound.ENTITY_VILLAGER_NO, 1F, 1F);
                sender.sendMessage(Settings.message.getString("DontHavePermission").replace("&", "§"));
            }
        }

        // check and toggle are player-only; a console sender skips to the else below and gets true
        // with no further output.
        if (sender instanceof Player){
            if (args.length == 1 && (args[0].equals("check") || args[0].equals("c"))) {
                // Returns true silently when the Cooldown option is "false", in any case, in both
                // the config and addons files; if either file has any other value, the checks
                // below run.
                if (Settings.config.getString("Cooldown Settings.Cooldown").equalsIgnoreCase("false") && Settings.addons.getString("Cooldown Settings.Cooldown").equalsIgnoreCase("false")) {
                    //Check is cancelled by config
                    return true;
                }else if (CustomEvents.NotInDoubleJumpCD.contains(sender.getName()) && CustomEvents.NotInGroundSlamCD.contains(sender.getName())){
                    // The name must be in both NotIn sets to be told it has no cooldown at all.
                    sender.sendMessage(Settings.message.getString("NotInCooldown").replace("&", "§"));
                    return true;
                }else if (CustomEvents.InDoubleJumpCD.containsKey(sender.getName()) || CustomEvents.InGroundSlamCD.containsKey(sender.getName())){
                    //Adding the remaining time into the messages
                    String DoubleJumpTime = Settings.message.getString("HowLongInDoubleJumpCooldown").replace("&", "§");
                    // The map value for the name is inserted as text; replaceAll treats the
                    // placeholder as a regex, which matches literally because it has no special
                    // characters. If the name has no double-jump entry the text holds "null", but
                    // this message is only sent when the key exists.
                    DoubleJumpTime = DoubleJumpTime.replaceAll("%doublejumptime%", String.valueOf(CustomEvents.InDoubleJumpCD.get(sender.getName())));

                    String GroundSlamTime  = Settings.message.getString("HowLongInGroundSlamCooldown").replace("&", "§");
                    GroundSlamTime = GroundSlamTime.replaceAll("%groundslamtime%", String.valueOf(CustomEvents.InGroundSlamCD.get(sender.getName())));

                    // With NeedPermissionToCheck set to "true", reading the times needs
                    // ttdj.check, ttdj.admin or *; otherwise any player in a cooldown sees them.
                    // Each message is sent only for the cooldown whose map contains the name.
                    if (Settings.config.getString("NeedPermissionToCheck").equalsIgnoreCase("true")){
                        if (sender.hasPermission("ttdj.check") || sender.hasPermission("ttdj.admin") || sender.hasPermission("*")){
                            if (CustomEvents.InDoubleJumpCD.containsKey(sender.getName())){
                                sender.sendMessage(DoubleJumpTime);
                            }
                            if (CustomEvents.InGroundSlamCD.containsKey(sender.getName())){
                                sender.sendMessage(GroundSlamTime);
                            }
                        }else {
                            sender.sendMessage(Settings.message.getString("DontHavePermission").replace("&", "§"));
                            ((Player) sender).playSound(((Player) sender).getLocation(), Sound.ENTITY_VILLAGER_NO, 1F, 1F);
                        }

                    }else {
                        if (CustomEvents.InDoubleJumpCD.containsKey(sender.getName())){
                            sender.sendMessage(DoubleJumpTime);
                        }
                        if (CustomEvents.InGroundSlamCD.containsKey(sender.getName())){
                            sender.sendMessage(GroundSlamTime);
                        }
                    }
                }else {
                    // Reached when the name is not in both NotIn sets and no cooldown map holds
                    // it, for example a name in only one NotIn set and in neither map.
                    sender.sendMessage(Settings.message.getString("NotInCooldown").replace("&", "§"));
                }
            }
        }

        //TOGGLE COMMAND for ttdj.toggle PERMISSION
        if (sender instanceof Player) {
            if (args.length == 1 && (args[0].equals("toggle") || args[0].equals("t"))) {
                if (sender.hasPermission("ttdj.toggle") || sender.hasPermission("ttdj.admin") || sender.hasPermission("*")) {
                    // Only the word Enable, ignoring case, turns toggles on; creative and
                    // spectator players are refused before CustomEvents.Toggle is called.
                    if (Settings.config.getString("Toggles").equalsIgnoreCase("Enable")) {
                        if (((Player) sender).getGameMode() == GameMode.CREATIVE){
                            sender.sendMessage(Settings.message.getString("TogglesDisableInCreative").replace("&", "§"));
                            return true;
                        }
                        if (((Player) sender).getGameMode() == GameMode.SPECTATOR){
                            sender.sendMessage(Settings.message.getString("TogglesDisableInSpectator").replace("&", "§"));
                            return true;
                        }
                        CustomEvents.Toggle((Player) sender);
                    } else {
                        // With toggles not enabled, admins, holders of * and operators get a plain
                        // notice, while other permitted players get nothing.
                        if (sender.hasPermission("ttdj.admin") || sender.hasPermission("*") || sender.isOp()) {
                            sender.sendMessage(ChatColor.RED + "Toggles are not enabled! Please enable them in the config if you would like them.");
                        } else {
                            return true;
                        }
                    }
                } else {
                    // Without permission, a "Disable" setting hides the command silently, while
                    // any other value, Enable included, gets the refusal sound and message.
                    if (Settings.config.getString("Toggles").equalsIgnoreCase("Disable")) {
                        return true;
                    } else {
                        ((Player) sender).playSound(((Player) sender).getLocation(), Sound.ENTITY_VILLAGER_NO, 1F, 1F);
                        sender.sendMessage(Settings.message.getString("DontHavePermission").replace("&", "§"));
                    }
                }
            }
        }else {
            return true;
        }

        // Players reach this line whenever no branch returned early, including after help, reload,
        // info and a completed toggle; Bukkit answers a false result with the command's usage
        // text.
        return false;
    }
}
