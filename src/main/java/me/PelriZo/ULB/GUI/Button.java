package me.PelriZo.ULB.GUI;

import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A menu item at a slot. The item carries the name as its display name and the lore as its lore;
 * getLore keeps the lore the button was made with, whatever setMeta puts on the item later.
 */
public class Button {

    private int numSlot;
    private String name;
    private ItemStack item;
    private List<String> lore;

    public Button(int numSlot, String name, ItemStack item, List<String> lore) {
        this.numSlot = numSlot;
        this.name = name;
        this.item = item;
        this.lore = lore;
        // Bukkit hands out a copy of the meta, so the name and lore reach the item only through
        // setMeta; the ItemStack passed in is itself changed.
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore);
        setMeta(meta);
    }

    public Button(int numSlot, String name, ItemStack item) {
        // Without lore the item gets none, and getLore gives null.
        this(numSlot, name, item, null);
    }

    public int getNumSlot() {
        return numSlot;
    }

    public String getName() {
        return name;
    }

    public ItemStack getItem() {
        return item;
    }

    public List<String> getLore() {
        return lore;
    }

    public void setMeta(ItemMeta meta) {
        item.setItemMeta(meta);
    }

    public boolean isActive() {
        return true;
    }
}
