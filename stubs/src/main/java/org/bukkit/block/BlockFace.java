// Stand-in for the Bukkit 1.12 API (stubs/).
package org.bukkit.block;

public enum BlockFace {
    /**
     * Bukkit also has the other faces.
     */
    DOWN(0, -1, 0);

    final int modX, modY, modZ;

    BlockFace(int modX, int modY, int modZ) {
        this.modX = modX;
        this.modY = modY;
        this.modZ = modZ;
    }
}
