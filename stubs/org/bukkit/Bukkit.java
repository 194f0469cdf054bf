// Stand-in for the Bukkit 1.8 API, which no registry here serves: only what the plug-in calls.
// Its state is set by the stand-in server, standin.StandInServer.
package org.bukkit;

import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    /** Where players and the console see what is sent to them. */
    public static PrintStream out = System.out;
    /** Online players by lower-case name. */
    public static final Map<String, Player> players = new LinkedHashMap<>();
    public static PluginManager pluginManager = new PluginManager();
    private static final ConsoleCommandSender console = msg -> out.println("[console] " + msg);

    private Bukkit() {
    }

    public static Player getPlayer(UUID id) {
        for (Player p : players.values()) {
            if (p.getUniqueId().equals(id)) {
                return p;
            }
        }
        return null;
    }

    public static Player getPlayer(String name) {
        // Exact name only, unlike Bukkit, which also matches the start of a name.
        return players.get(name.toLowerCase());
    }

    public static ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }
}
