/*
 * Tracks combat tags as an expiry time in milliseconds for each player's UUID. isActive compares
 * the current time with that expiry. getLeft turns the same entry into the time still remaining.
 * setCooldown tags both players for the configured number of seconds and messages only those not
 * already tagged. removeCooldown deletes the entry.
 */
package me.matthew.combattag.manager;

import java.util.HashMap;
import java.util.UUID;

import me.matthew.combattag.CombatTag;
import me.matthew.combattag.files.SettingsFile;

import org.bukkit.entity.Player;

public class CombatTagManager {

    /**
     * Seconds, read once at class load; a missing key gives 0.
     */
    private static int cooldown = SettingsFile.getConfig().getInt("timers.combat-tag");
    /**
     * Expired entries stay in the map until overwritten or removed.
     */
    private static HashMap<UUID, Long> combattag = new HashMap<>();

    public static int getCooldown() { return cooldown; }

    public static HashMap<UUID, Long> getCombatTag() { return combattag; }

    public static boolean isActive(Player player) {
        if (combattag.containsKey(player.getUniqueId())) {
            // Strict comparison: at exactly the expiry millisecond the tag is over.
            if (System.currentTimeMillis() < combattag.get(player.getUniqueId())) {
                return true;
            }
        }
        return false;
    }

    public static long getLeft(Player player) {
        if (isActive(player)) {
            // Example: expiry 10000, now 7500, so 2500 ms remain; max keeps the result from going
            // negative if the clock passes expiry between the two reads.
            return Math.max(getCombatTag().get(player.getUniqueId()) - System.currentTimeMillis(), 0);
        }
        return 0;
    }

    public static void setCooldown(Player damager, Player entity) {
        String damagermessage = SettingsFile.getConfig().getString("messages.combat-tagged.damager");
        String entitymessage = SettingsFile.getConfig().getString("messages.combat-tagged.entity");
        // The check comes before put, so an already-tagged player is not messaged again but still
        // gets a fresh timer.
        if (!isActive(damager)) {
            damager.sendMessage(CombatTag.translate(damagermessage.replace("{cooldown}", String.valueOf(getCooldown())).replace("{entity}", entity.getName())));
        }
        // With a cooldown of 15, the expiry becomes now plus 15000 ms.
        combattag.put(damager.getUniqueId(), System.currentTimeMillis() + (getCooldown() * 1000));
        if (!isActive(entity)) {
            entity.sendMessage(CombatTag.translate(entitymessage.replace("{cooldown}", String.valueOf(getCooldown())).replace("{damager}", damager.getName())));
        }
        combattag.put(entity.getUniqueId(), System.currentTimeMillis() + (getCooldown() * 1000));
    }

    public static void removeCooldown(Player player) {
        combattag.remove(player.getUniqueId());
    }
}
