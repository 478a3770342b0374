/*
 * Keeps the plugin's config, messages and addons YAML files in static fields: setup sets their
 * paths in the data folder, copies any missing one from the jar, then loads all three.
 */
package ttdj.thespyguy16.main;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Settings {

    public static FileConfiguration config, message, addons;
    public static File cfile, mfile, afile;

    public static void setup(Main plugin){
        cfile = new File(plugin.getDataFolder(), "config.yml");
        mfile = new File(plugin.getDataFolder(), "messages.yml");
        afile = new File(plugin.getDataFolder(), "addons.yml");

        //Write the default files if they are missing
        for (File file : new File[]{cfile, mfile, afile}) {
            if (!file.exists()) {
                plugin.saveResource(file.getName(), false);
            }
        }
        ReloadFiles();
    }

    /**
     * Swaps in freshly parsed objects for all three files, so it only works after setup has set
     * cfile, mfile and afile.
     */
    public static void ReloadFiles(){
        config = YamlConfiguration.loadConfiguration(cfile);
        message = YamlConfiguration.loadConfiguration(mfile);
        addons = YamlConfiguration.loadConfiguration(afile);
    }
}
