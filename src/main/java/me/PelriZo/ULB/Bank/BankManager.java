/*
 * Keeps the server's banks in one shared map and moves levels between a player's own level count
 * and their bank. A bank is registered with create and found by owner or by account id. Deposit
 * and withdraw each check the bank, the amount and a permission before changing both sides,
 * playing an orb sound on success and a burp sound otherwise.
 */
package me.PelriZo.ULB.Bank;

import java.util.HashMap;

import me.PelriZo.ULB.Msg;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * Single shared instance holding every bank, keyed by the owner's UUID string, as two owners may
 * share the five-character account.
 */
public class BankManager {

    private static BankManager manager = new BankManager();
	private HashMap<String, Bank> banks = new HashMap<>();

    public static BankManager getManager() {
        return manager;
    }

    public Bank create(Player p) {
        Bank b = new Bank(p);
        // Creating again for the same UUID replaces the earlier bank in the map.
        banks.put(b.getUuid().toString(), b);
        return b;
    }

    public Bank create(String owner, int level) {
        Bank b = new Bank(owner, level);
        banks.put(b.getUuid().toString(), b);
        return b;
    }

    public boolean deposit(Player p, int level) {
        Bank b = getBank(p);
        if (b != null) {
            // Example: with 20 levels, depositing 16 banks 16 and leaves the player 4; asking for
            // 0 or for more than 20 fails.
            if (p.getLevel() >= level && level != 0) {
                if (p.hasPermission("BankExp.Deposit")) {
                    b.addLevel(level);
                    p.setLevel(p.getLevel() - level);
                    p.playSound(p.getLocation(), Sound.ORB_PICKUP, 1, 0);
                    return true;
                } else {
                    Msg.msg(Msg.MsgType.ERROR, p, Msg.Msgs.NO_PERMISSION);
                }
            }
        }
        p.playSound(p.getLocation(), Sound.BURP, 1, 1);
        return false;
    }

    public boolean withdraw(Player p, int level) {
        Bank b = getBank(p);
        if (b != null) {
            // Compares the stored total with the amount asked; a zero balance always fails.
            if (b.getDepositedLevel() >= level && b.getDepositedLevel() != 0) {
                if (p.hasPermission("BankExp.Deposit")) {
                    b.withdrawLevel(level);
                    p.setLevel(p.getLevel() + level);
                    p.playSound(p.getLocation(), Sound.ORB_PICKUP, 1, 0);
                    return true;
                } else {
                    Msg.msg(Msg.MsgType.ERROR, p, Msg.Msgs.NO_PERMISSION);
                }
            }
        }
        p.playSound(p.getLocation(), Sound.BURP, 1, 1);
        return false;
    }

    /**
     * Linear scan over all banks comparing UUIDs.
     */
    public Bank getBank(Player owner) {
        for (Bank b : banks.values()) {
            if (b.getUuid().toString().equalsIgnoreCase(owner.getUniqueId().toString())) {
                return b;
            }
        }
        return null;
    }

    public Bank getBank(String account) {
        for (Bank b : banks.values()) {
            // Exact match on the five-character account; if several banks share it, whichever the
            // HashMap iteration reaches first is returned.
            if (b.getAccount().equals(account)) {
                return b;
            }
        }
        return null;
    }
    
    public HashMap<String, Bank> getBanks() {
        return banks;
    }
    
    public int getIntegerEquivalent(int total, double porcent) {
        // The cast drops the fraction, e.g. total 300 and porcent 50 give 5000 / 300 = 16.67,
        // returned as 16.
        double por = porcent * 100 / total;
        return (int)por;
    }
}
