/*
 * Static read-only facade over CombatTagManager's map from player UUID to the epoch-millisecond
 * time that player's combat tag expires. isActive and getLeft work out tag state from that
 * deadline and the current clock, and the four string methods pass getLeft's result to
 * LongToStringManager formatters.
 */
package me.matthew.combattag.api;

import java.util.HashMap;
import java.util.UUID;

import me.matthew.combattag.manager.CombatTagManager;
import me.matthew.combattag.manager.LongToStringManager;

import org.bukkit.entity.Player;

public class CombatTagAPI {
    public static int getCooldown() {
        return CombatTagManager.getCooldown();
    }

    public static HashMap<UUID, Long> getCombatTag() {
        return CombatTagManager.getCombatTag();
    }

    /**
     * A missing entry means the player was never tagged, and a stored deadline at or before now
     * counts as expired.
     */
    public static boolean isActive(Player player) {
        if (!getCombatTag().containsKey(player.getUniqueId())) return false;
        return System.currentTimeMillis() < CombatTagManager.getCombatTag().get(player.getUniqueId());
    }

    public static long getLeft(Player player) {
        // Example: deadline 12,500 and now 10,000 gives 2,500 ms; Math.max keeps the result from
        // going below zero once the deadline has passed.
        if (CombatTagManager.isActive(player)) return Math.max(CombatTagManager.getCombatTag().get(player.getUniqueId()) - System.currentTimeMillis(), 0);
        return 0;
    }

    public static String getLeftInMilliseconds1(Player player) {
        return LongToStringManager.formatMillisecondsToSeconds1(CombatTagAPI.getLeft(player));
    }

    public static String getLeftInMilliseconds2(Player player) {
        return LongToStringManager.formatMillisecondsToSeconds2(CombatTagAPI.getLeft(player));
    }

    public static String getLeftInMinutes(Player player) {
        return LongToStringManager.formatMillisecondsToMinutes(CombatTagAPI.getLeft(player));
    }

    public static String getLeftInHours(Player player) {
        return LongToStringManager.formatMillisecondsToHours(CombatTagAPI.getLeft(player));
    }
}
