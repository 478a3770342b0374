// Stand-in for the NoCheatPlus plugin (stubs/): keeps and lifts players' exemptions from its checks, saying so.
package fr.neatmonster.nocheatplus.hooks;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

import fr.neatmonster.nocheatplus.checks.CheckType;

public class NCPExemptionManager {
    private static final Set<String> exemptions = new HashSet<>();

    public static void exemptPermanently(Player player, CheckType checkType) {
        exemptions.add(player.getName() + " " + checkType);
        // Unlike NoCheatPlus, this stub tells the player.
        player.show("NoCheatPlus: exempt from " + checkType);
    }

    public static void unexempt(Player player, CheckType checkType) {
        if (exemptions.remove(player.getName() + " " + checkType)) {
            player.show("NoCheatPlus: no longer exempt from " + checkType);
        }
    }
}
