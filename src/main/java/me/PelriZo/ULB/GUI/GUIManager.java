/*
 * Opens the bank's main, deposit and withdraw chest menus for a player, building each on first use
 * and keeping it in a static list. The main menu fills its info item's lore with the player's
 * account id and banked levels before opening, while the deposit and withdraw menus open the
 * cached inventory itself. Any exception while opening is printed rather than thrown.
 */
package me.PelriZo.ULB.GUI;

import java.util.ArrayList;
import java.util.List;

import me.PelriZo.ULB.Bank.Bank;
import me.PelriZo.ULB.Bank.BankManager;
import me.PelriZo.ULB.Msg;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds and caches the three bank menus. Menus are found by title, so each is created once; the
 * deposit and withdraw menus are then shared by all players.
 */
public class GUIManager {

    /**
     * Menus are matched by title ignoring case; each create method appends, so calling one again
     * directly adds a second menu with the same title.
     */
    public static List<CustomGUI> guis = new ArrayList();

    public static void openMain(Player p) {
        CustomGUI gui = null;
        // Null for a player with no bank; if the info item has lore, b.getAccount then throws and
        // the catch below prints it instead of opening the menu.
        Bank b = BankManager.getManager().getBank(p);
        // The loop has no break, so if several menus share the title the last one wins.
        for (CustomGUI g : guis) {
            if (g.getName().equalsIgnoreCase(Msg.Msgs.INTERFACE_MAIN.toString())) {
                gui = g;
            }
        }
        if (gui == null) {
            gui = createMain(b);
        }
        try {
            // The info item is found by its material, so COBBLE_WALL must stay unique among the
            // main menu's buttons and match createMain.
            Button bu = gui.getButton(Material.COBBLE_WALL);
            List<String> lore = new ArrayList();
            if (bu.getLore() != null) {
                for (String s : bu.getLore()) {
                    // Each line has <account> and <level> replaced, e.g. "Level: <level>" becomes
                    // "Level: 12" for 12 banked levels; the result is set on the cached button's
                    // meta, so it is rebuilt on every open.
                    s = s.replace("<account>", b.getAccount());
                    s = s.replace("<level>", b.getDepositedLevel() + "");
                    lore.add(s);
                }
                ItemMeta meta = bu.getItem().getItemMeta();
                meta.setLore(lore);
                bu.setMeta(meta);
            }
            // Each player gets an inventory of their own, so the info item keeps their account.
            p.openInventory(new CustomGUI(gui.getName(), gui.getNumSlot(), gui.getButtons()).getInv());
            p.playSound(p.getLocation(), Sound.CHEST_OPEN, 1, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void openDeposit(Player p) {
        CustomGUI gui = null;
        for (CustomGUI g : guis) {
            if (g.getName().equalsIgnoreCase(Msg.Msgs.INTERFACE_DEPOSIT.toString())) {
                gui = g;
            }
        }
        if (gui == null) {
            gui = createDeposit();
        }
        try {
            // All players share this one inventory, and getInv clears and refills it on each open,
            // also for anyone already viewing it.
            p.openInventory(gui.getInv());
            p.playSound(p.getLocation(), Sound.CHEST_OPEN, 1, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void openWithdraw(Player p) {
        CustomGUI gui = null;
        for (CustomGUI g : guis) {
            if (g.getName().equalsIgnoreCase(Msg.Msgs.INTERFACE_WITHDRAW.toString())) {
                gui = g;
            }
        }
        if (gui == null) {
            gui = createWithdraw();
        }
        try {
            // Same shared-inventory behaviour as the deposit menu.
            p.openInventory(gui.getInv());
            p.playSound(p.getLocation(), Sound.CHEST_OPEN, 1, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the one-row main menu: deposit, info and withdraw items in the middle slots 3 to 5
     * and a close door in the last slot 8; the lore texts are split into lines by getLore.
     */
    public static CustomGUI createMain(Bank b) {
        List<Button> Buttons = new ArrayList();
        Buttons.add(new Button(3, Msg.Msgs.ITEM_DEPOSIT.toString(), new ItemStack(Material.BOOK_AND_QUILL, 1), getLore(Msg.Msgs.ITEM_DEPOSIT_LORE.toString())));
        Buttons.add(new Button(4, Msg.Msgs.ITEM_INFO.toString(), new ItemStack(Material.COBBLE_WALL, 1), getLore(Msg.Msgs.ITEM_INFO_LORE.toString())));
        Buttons.add(new Button(5, Msg.Msgs.ITEM_WITHDRAW.toString(), new ItemStack(Material.PAPER, 1), getLore(Msg.Msgs.ITEM_WITHDRAW_LORE.toString())));
        Buttons.add(new Button(8, Msg.Msgs.CLOSE.toString(), new ItemStack(Material.DARK_OAK_DOOR_ITEM, 1)));
        CustomGUI menu = new CustomGUI(Msg.Msgs.INTERFACE_MAIN.toString(), 9, Buttons);
        guis.add(menu);
        return menu;
    }

    public static CustomGUI createDeposit() {
        List<Button> Buttons = new ArrayList();
        // Eight gold nugget stacks of 64 down to 1 fill the first row at slots 0 to 7, all
        // labelled with the same deposit-level text, with the deposit-all item in slot 8; apart
        // from the slot, only the stack size differs.
        Buttons.add(new Button(0, Msg.Msgs.ITEM_DEPOSIT_LEVEL.toString(), new ItemStack(Material.GOLD_NUGGET, 64)));
        Buttons.add(new Button(1, Msg.Msgs.ITEM_DEPOSIT_LEVEL.toString(), new ItemStack(Material.GOLD_NUGGET, 48)));
        Buttons.add(new Button(2, Msg.Msgs.ITEM_DEPOSIT_LEVEL.toString(), new ItemStack(Material.GOLD_NUGGET, 32)));
        Buttons.add(new Button(3, Msg.Msgs.ITEM_DEPOSIT_LEVEL.toString(), new ItemStack(Material.GOLD_NUGGET, 16)));
        Buttons.add(new Button(4, Msg.Msgs.ITEM_DEPOSIT_LEVEL.toString(), new ItemStack(Material.GOLD_NUGGET, 8)));
        Buttons.add(new Button(5, Msg.Msgs.ITEM_DEPOSIT_LEVEL.toString(), new ItemStack(Material.GOLD_NUGGET, 4)));
        Buttons.add(new Button(6, Msg.Msgs.ITEM_DEPOSIT_LEVEL.toString(), new ItemStack(Material.GOLD_NUGGET, 2)));
        Buttons.add(new Button(7, Msg.Msgs.ITEM_DEPOSIT_LEVEL.toString(), new ItemStack(Material.GOLD_NUGGET, 1)));
        Buttons.add(new Button(8, Msg.Msgs.ITEM_DEPOSIT_ALL.toString(), new ItemStack(Material.MAGMA_CREAM, 1)));
        // Back and close sit at the start and end of the second row, slots 9 and 17, which the
        // 18-slot size below makes valid.
        Buttons.add(new Button(9, Msg.Msgs.BACK.toString(), new ItemStack(Material.ARROW, 1)));
        Buttons.add(new Button(17, Msg.Msgs.CLOSE.toString(), new ItemStack(Material.DARK_OAK_DOOR_ITEM, 1)));
        CustomGUI depositMenu = new CustomGUI(Msg.Msgs.INTERFACE_DEPOSIT.toString(), 18, Buttons);
        guis.add(depositMenu);
        return depositMenu;

    }

    public static CustomGUI createWithdraw() {
        List<Button> Buttons = new ArrayList();
        // Mirrors the deposit layout with the withdraw texts, so both menus keep the same slots.
        Buttons.add(new Button(0, Msg.Msgs.ITEM_WITHDRAW_LEVEL.toString(), new ItemStack(Material.GOLD_NUGGET, 64)));
        Buttons.add(new Button(1, Msg.Msgs.ITEM_WITHDRAW_LEVEL.toString(), new ItemStack(Material.GOLD_NUGGET, 48)));
        Buttons.add(new Button(2, Msg.Msgs.ITEM_WITHDRAW_LEVEL.toString(), new ItemStack(Material.GOLD_NUGGET, 32)));
        Buttons.add(new Button(3, Msg.Msgs.ITEM_WITHDRAW_LEVEL.toString(), new ItemStack(Material.GOLD_NUGGET, 16)));
        Buttons.add(new Button(4, Msg.Msgs.ITEM_WITHDRAW_LEVEL.toString(), new ItemStack(Material.GOLD_NUGGET, 8)));
        Buttons.add(new Button(5, Msg.Msgs.ITEM_WITHDRAW_LEVEL.toString(), new ItemStack(Material.GOLD_NUGGET, 4)));
        Buttons.add(new Button(6, Msg.Msgs.ITEM_WITHDRAW_LEVEL.toString(), new ItemStack(Material.GOLD_NUGGET, 2)));
        Buttons.add(new Button(7, Msg.Msgs.ITEM_WITHDRAW_LEVEL.toString(), new ItemStack(Material.GOLD_NUGGET, 1)));
        Buttons.add(new Button(8, Msg.Msgs.ITEM_WITHDRAW_ALL.toString(), new ItemStack(Material.MAGMA_CREAM, 1)));
        Buttons.add(new Button(9, Msg.Msgs.BACK.toString(), new ItemStack(Material.ARROW, 1)));
        Buttons.add(new Button(17, Msg.Msgs.CLOSE.toString(), new ItemStack(Material.DARK_OAK_DOOR_ITEM, 1)));
        CustomGUI withdrawMenu = new CustomGUI(Msg.Msgs.INTERFACE_WITHDRAW.toString(), 18, Buttons);
        guis.add(withdrawMenu);
        return withdrawMenu;
    }

    private static List<String> getLore(String lore) {
        // Splits on comma plus space only, e.g. "A, B,C" gives the lines "A" and "B,C"; an empty
        // text gives one empty line.
        String[] split = lore.split(", ");
        List<String> lores = new ArrayList();
        for (String s : split) {
            lores.add(s);
        }
        return lores;
    }

}
