// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import org.bukkit.Material;

public record ItemStack(Material type, int amount) {
    public Material getType() { return type; }

    @Override
    public String toString() { return amount + " " + type; }
}
