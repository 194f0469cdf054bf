/*
 * Wraps a Bukkit chest inventory together with a list of buttons, each placed at its own slot. The
 * inventory is made once in the constructor, and every getInv call clears it and writes each
 * button's item back, so button edits show up the next time it is fetched. Buttons can be looked
 * up by name, slot or item material, each lookup returning the first match or null.
 */
package me.PelriZo.ULB.GUI;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;

public class CustomGUI {

    private Inventory inv;
    private List<Button> buttons = new ArrayList();
    private String name;
    private int numSlot;

    public CustomGUI(String name, int numSlot) {
        this.name = name;
        this.numSlot = numSlot;
        create(name, numSlot);
    }

    public CustomGUI(String name, int numSlot, List<Button> buttons) {
        this.name = name;
        this.numSlot = numSlot;
        // The list is kept by reference, so menus built from the same list share its buttons.
        this.buttons = buttons;
        create(name, numSlot);
    }

    public Inventory getInv() {
        inv.clear();
        this.setButtons();
        return inv;
    }

    public void setInv(Inventory inv) {
        this.inv = inv;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumSlot() {
        return numSlot;
    }

    public void setNumSlot(int numSlot) {
        this.numSlot = numSlot;
    }

    public List<Button> getButtons() {
        return buttons;
    }

    public Button getButton(String name) {
        for (Button but : buttons) {
            if (but.getName().equalsIgnoreCase(name)) {
                return but;
            }
        }
        return null;
    }

    public Button getButton(int numSlot) {
        for (Button but : buttons) {
            if (but.getNumSlot() == numSlot) {
                return but;
            }
        }
        return null;
    }

    public Button getButton(Material mat) {
        for (Button but : buttons) {
            if (but.getItem().getType() == mat) {
                return but;
            }
        }
        return null;
    }

    public void setButtons(List<Button> buttons) {
        this.buttons = buttons;
    }

    public void addButton(Button b) {
        // Skips a button the list already contains by equals.
        if (!buttons.contains(b)) {
            buttons.add(b);
        }
    }

    private void create(String name, int numSlot) {
        // Sizes that are not multiples of 9 fall back to one row, e.g. 10 gives a 9-slot inventory
        // while getNumSlot still reports 10.
        if (numSlot % 9 != 0) {
            numSlot = 9;
        }
        inv = Bukkit.createInventory(null, numSlot, name);
    }

    private void setButtons() {
        for (Button b : buttons) {
            inv.setItem(b.getNumSlot(), b.getItem());
        }
    }

}
