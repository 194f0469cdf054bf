// Stand-in for the Bukkit 1.8 API, which no registry here serves: only what the plug-in calls.
// Each player prints what they see, a line each, to Bukkit.out.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {

    private final String name;
    private final UUID uuid;
    private final Location location = new Location();
    private int level;
    /** Set by the stand-in server: op grants every node, perms the lower-case nodes granted one by one. */
    public boolean op;
    public final Set<String> perms = new HashSet<>();
    /** The inventory the player has open, or null. */
    public Inventory open;

    public Player(String name, UUID uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
        sendMessage("level " + level);
    }

    public boolean hasPermission(String node) {
        // Op passes every node here; in Bukkit, a node whose default is false stays denied to ops.
        return op || perms.contains(node.toLowerCase());
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sendMessage("sound " + sound);
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.out.println("[" + name + "] " + message);
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
        sendMessage("inventory " + inventory.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                sendMessage("slot " + slot + " " + inventory.getItem(slot));
            }
        }
    }

    public void closeInventory() {
        if (open != null) {
            open = null;
            sendMessage("inventory closed");
        }
    }

    public boolean isOnline() {
        return Bukkit.getPlayer(name) == this;
    }
}
