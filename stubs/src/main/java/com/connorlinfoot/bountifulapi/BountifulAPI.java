// Stand-in for the BountifulAPI plugin (stubs/): shows action bars and titles on the stand-in player.
package com.connorlinfoot.bountifulapi;

import org.bukkit.entity.Player;

public class BountifulAPI {
    public static void sendActionBar(Player player, String message) {
        player.show("action bar: " + message);
    }

    public static void sendFullTitle(Player player, Integer fadeIn, Integer stay, Integer fadeOut, String title, String subtitle) {
        player.show("title: " + title + " / subtitle: " + subtitle);
    }
}
