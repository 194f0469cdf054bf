/*
 * Holds one player's banked experience levels: the owner's UUID, a short account id cut from it, a
 * cached Player handle and the deposited total. Banks are made through BankManager, which checks
 * the balance and permission before addLevel or withdrawLevel change the total.
 */
package me.PelriZo.ULB.Bank;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Bank {

    private String account;
    private UUID uuid;
    private Player owner;
    private int depositedLevel;

    public Bank(Player p) {
        // The account id is the first five characters of the UUID's text form, e.g. a UUID
        // starting 3f2a9c1e gives 3f2a9.
        this.setAccount(p.getUniqueId().toString().substring(0, 5));
        this.setUuid(p.getUniqueId());
        this.setOwner(p);
    }

    public Bank(String owner, int level) {
        // owner must be a full UUID string, or fromString throws; the player lookup gives null
        // while they are offline, and getOwner retries it later.
        Player p = Bukkit.getPlayer(UUID.fromString(owner));
        this.setAccount(owner.substring(0, 5));
        this.setUuid(UUID.fromString(owner));
        this.setOwner(p);
        this.setDepositedLevel(level);
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public Player getOwner() {
        if (owner == null && uuid != null) {
            return Bukkit.getPlayer(uuid);
        }
        return owner;
    }

    public void setOwner(Player owner) {
        this.owner = owner;
    }

    public int getDepositedLevel() {
        return depositedLevel;
    }

    public void setDepositedLevel(int depositedLevel) {
        this.depositedLevel = depositedLevel;
    }

    public void addLevel(int level) {
        depositedLevel += level;
    }

    /**
     * Subtracts with no floor; BankManager.withdraw checks the stored balance before calling this.
     */
    public void withdrawLevel(int level) {
        depositedLevel -= level;
    }
}
