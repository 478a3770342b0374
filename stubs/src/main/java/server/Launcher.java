// Stand-in for the Minecraft server's start (stubs/): loads the plugin from its jar, enables it, then plays the
// console commands and game actions read line by line from standard input, and disables it at the end.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Launcher {
    public final Server server = new Server();
    public final JavaPlugin plugin;
    private final Map<String, Player> players = new HashMap<>();

    // java -jar <stubs jar> <plugin jar>
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        URLClassLoader loader = new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, Launcher.class.getClassLoader());
        Launcher launcher = new Launcher(loader, new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                launcher.run(line);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        System.out.println("Disabling " + launcher.plugin.getDescription().getName());
        launcher.plugin.setEnabled(false);
    }

    // Loads plugin.yml's main class from the loader, with its commands, and enables it
    public Launcher(ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException {
        HandlerList.unregisterAll();
        Bukkit.setServer(server);
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(server, description, new File(pluginsFolder, description.getName()));
        server.getPluginManager().addPlugin(description.getName(), plugin);
        for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
            List<String> labels = new ArrayList<>(Collections.singletonList(command.getKey()));
            Object aliases = command.getValue().get("aliases");
            if (aliases instanceof List) {
                for (Object alias : (List<?>) aliases) {
                    labels.add(alias.toString());
                }
            }
            server.registerCommand(new PluginCommand(command.getKey(), plugin, (String) command.getValue().get("permission")), labels);
        }
        System.out.println("Enabling " + description.getName() + " v" + description.getVersion());
        plugin.setEnabled(true);
    }

    public void run(String line) {
        String[] w = line.trim().split(" +");
        switch (w[0]) {
            case "":
                break;
            case "join":
                // Unlike a real server, which places a joining player at their saved position or
                // the world spawn, every player joins at 0.5, 64, 0.5 in "world", facing yaw 0 and
                // pitch 0.
                players.put(w[1], new Player(w[1], new Location(server.getWorld("world"), 0.5, 64, 0.5, 0, 0)));
                call(new PlayerJoinEvent(player(w[1])));
                break;
            case "perm":
                player(w[1]).addPermission(w[2]);
                break;
            case "chat":
                String message = line.trim().split(" +", 3)[2];
                call(new PlayerCommandPreprocessEvent(player(w[1]), message));
                // A real server skips the command when PlayerCommandPreprocessEvent is cancelled
                // and runs the event's possibly changed message; here the command is always
                // dispatched with the original text.
                server.dispatchCommand(player(w[1]), message.replaceFirst("^/", ""));
                break;
            case "set":
                set(player(w[1]), w);
                break;
            case "block":
                server.getWorld(w[1]).setType(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]), Material.valueOf(w[5].toUpperCase()));
                break;
            case "move":
                player(w[1]).teleport(location(player(w[1]).getWorld(), w, 2));
                // In Bukkit the move event fires before the move and cancelling it keeps the
                // player in place; here the teleport has already happened and the event's outcome
                // is ignored.
                call(new PlayerMoveEvent(player(w[1])));
                break;
            case "jump":
                jump(player(w[1]));
                break;
            case "sneak":
                call(new PlayerToggleSneakEvent(player(w[1])));
                player(w[1]).setSneaking(!player(w[1]).isSneaking());
                break;
            case "fall":
                EntityDamageEvent fall = new EntityDamageEvent(player(w[1]), EntityDamageEvent.DamageCause.FALL);
                call(fall);
                if (!fall.isCancelled()) {
                    // The amount comes straight from the input line, not from the event, so a
                    // listener that changes the event's damage has no effect, unlike Bukkit, which
                    // applies the event's damage.
                    player(w[1]).damage(Double.parseDouble(w[2]));
                }
                break;
            case "mob":
                new Mob(w[1], location(server.getWorld(w[2]), w, 3));
                break;
            case "tick":
                server.getScheduler().tick(Long.parseLong(w[1]));
                break;
            case "plugin":
                install(w);
                break;
            default:
                server.dispatchCommand(server.getConsoleSender(), line);
        }
    }

    private Player player(String name) {
        Player player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException("No player named " + name + " has joined");
        }
        return player;
    }

    private void call(Object event) {
        server.getPluginManager().callEvent(event);
    }

    // x y z [yaw pitch] from w[at] on
    private static Location location(World world, String[] w, int at) {
        float yaw = w.length > at + 3 ? Float.parseFloat(w[at + 3]) : 0, pitch = w.length > at + 4 ? Float.parseFloat(w[at + 4]) : 0;
        return new Location(world, Double.parseDouble(w[at]), Double.parseDouble(w[at + 1]), Double.parseDouble(w[at + 2]), yaw, pitch);
    }

    private void set(Player player, String[] w) {
        switch (w[2]) {
            case "gamemode":
                player.setGameMode(GameMode.valueOf(w[3].toUpperCase()));
                break;
            case "sprinting":
                player.setSprinting(Boolean.parseBoolean(w[3]));
                break;
            case "sneaking":
                player.setSneaking(Boolean.parseBoolean(w[3]));
                break;
            case "op":
                player.setOp(Boolean.parseBoolean(w[3]));
                break;
            case "food":
                player.setFoodLevel(Integer.parseInt(w[3]));
                break;
            case "world":
                Location at = player.getLocation();
                player.teleport(new Location(server.getWorld(w[3]), at.getX(), at.getY(), at.getZ(), 0, 0));
                break;
            case "pos":
                player.teleport(location(player.getWorld(), w, 3));
                break;
            default:
                throw new IllegalArgumentException("Unknown state " + w[2]);
        }
    }

    // The client sends the flight toggle only while the player may fly; uncancelled, the player flies or stops
    private void jump(Player player) {
        if (!player.getAllowFlight()) {
            player.show("not allowed to fly: no flight toggle");
            return;
        }
        PlayerToggleFlightEvent flight = new PlayerToggleFlightEvent(player);
        call(flight);
        if (!flight.isCancelled()) {
            player.setFlying(!player.isFlying());
        }
    }

    // plugin NAME [COMMAND PERMISSION]: another plugin, whose command toggles whether the player may fly
    private void install(String[] w) {
        JavaPlugin other = new JavaPlugin() {
            @Override
            public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
                if (sender instanceof Player) {
                    ((Player) sender).setAllowFlight(!((Player) sender).getAllowFlight());
                }
                return true;
            }
        };
        other.setEnabled(true);
        server.getPluginManager().addPlugin(w[1], other);
        if (w.length > 3) {
            server.registerCommand(new PluginCommand(w[2], other, w[3]), Collections.singletonList(w[2]));
        }
    }
}
