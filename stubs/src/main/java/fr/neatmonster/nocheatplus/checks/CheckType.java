// Stand-in for the NoCheatPlus plugin (stubs/).
package fr.neatmonster.nocheatplus.checks;

public enum CheckType {
    MOVING_SURVIVALFLY
}
