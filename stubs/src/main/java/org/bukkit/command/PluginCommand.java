// Stand-in for the Bukkit 1.12 API (stubs/): a command a plugin owns; running it calls the plugin's onCommand.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {
    private final Plugin owner;
    private final String permission;

    public PluginCommand(String name, Plugin owner, String permission) {
        super(name);
        this.owner = owner;
        this.permission = permission;
    }

    public boolean testPermissionSilent(CommandSender sender) {
        return permission == null || sender.hasPermission(permission);
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return owner instanceof JavaPlugin && ((JavaPlugin) owner).onCommand(sender, this, label, args);
    }
}
