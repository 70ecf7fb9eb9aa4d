// Stand-in for the Spigot 1.8.8 API: 1.8's numeric ids, and which blocks are solid.
package org.bukkit;

/**
 * Only these materials; Bukkit's enum has every 1.8 block and item.
 */
public enum Material {
    AIR(0, false), STONE(1, true), GRASS(2, true), DIRT(3, true), SAND(12, true), GRAVEL(13, true),
    LONG_GRASS(31, false), ICE(79, true), SUGAR_CANE_BLOCK(83, false), NETHERRACK(87, true), SOUL_SAND(88, true),
    COCOA(127, true), DOUBLE_PLANT(175, false), SEEDS(295, false), WHEAT(296, false), SUGAR_CANE(338, false),
    PUMPKIN_SEEDS(361, false), MELON_SEEDS(362, false);

    private final int id;
    private final boolean solid;

    Material(int id, boolean solid) {
        this.id = id;
        this.solid = solid;
    }

    public int getId() {
        return id;
    }

    public boolean isSolid() {
        return solid;
    }
}
