// Stand-in for the Bukkit 1.8 API, which no registry here serves: only what the plug-in calls.
package org.bukkit;

public enum Material {
    ARROW, BOOK_AND_QUILL, COBBLE_WALL, DARK_OAK_DOOR_ITEM, GOLD_NUGGET, MAGMA_CREAM, PAPER, SIGN_POST, WALL_SIGN
}
