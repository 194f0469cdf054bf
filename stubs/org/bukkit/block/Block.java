// Stand-in for the Bukkit 1.8 API, which no registry here serves: only what the plug-in calls.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {

    private final Material type;
    /** The sign text that the world holds. */
    public final String[] lines = {"", "", "", ""};

    public Block(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    /** A copy of the block's state, written back by update(). */
    public BlockState getState() {
        // Always a Sign, unlike Bukkit.
        return new Sign(this);
    }
}
