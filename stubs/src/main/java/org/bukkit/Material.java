// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Material {
    AIR, DIAMOND, DIAMOND_SWORD, GOLDEN_APPLE, ENDER_PEARL, IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS
}
