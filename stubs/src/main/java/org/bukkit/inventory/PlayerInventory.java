// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
    private final ItemStack[] contents = new ItemStack[36], armor = new ItemStack[4];

    public ItemStack[] getContents() { return contents.clone(); }

    public ItemStack[] getArmorContents() { return armor.clone(); }

    public void setArmorContents(ItemStack[] items) { System.arraycopy(items, 0, armor, 0, armor.length); }

    /**
     * Uses the first empty slot without stacking; full throws here, Bukkit returns leftovers.
     */
    public void addItem(ItemStack item) { contents[Arrays.asList(contents).indexOf(null)] = item; }

    public void clear() {
        Arrays.fill(contents, null);
        Arrays.fill(armor, null);
    }

    public void setBoots(ItemStack item) { armor[0] = item; }

    public void setLeggings(ItemStack item) { armor[1] = item; }

    public void setChestplate(ItemStack item) { armor[2] = item; }

    public void setHelmet(ItemStack item) { armor[3] = item; }
}
