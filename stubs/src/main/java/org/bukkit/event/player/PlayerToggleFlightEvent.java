// Stand-in for the Bukkit 1.12 API (stubs/): the player pressed jump twice while allowed to fly.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerToggleFlightEvent extends PlayerEvent {
    public PlayerToggleFlightEvent(Player player) {
        super(player);
    }
}
