// Stand-in for the Bukkit 1.8 API, which no registry here serves: only what the plug-in calls.
package org.bukkit;

public class Location {
}
