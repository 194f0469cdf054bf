// Stand-in for the Bukkit 1.8 API, which no registry here serves: only what the plug-in calls.
package org.bukkit;

public enum Sound {
    BURP, CHEST_CLOSE, CHEST_OPEN, LEVEL_UP, ORB_PICKUP
}
