/*
 * When a player still under an active combat tag quits without combattag.logger.bypass, schedules
 * a CombatLoggerManager task for that player and broadcasts that they left while in combat.
 */
package me.matthew.combattag.events;

import me.matthew.combattag.CombatTag;
import me.matthew.combattag.files.SettingsFile;
import me.matthew.combattag.manager.CombatLoggerManager;
import me.matthew.combattag.manager.CombatTagManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit implements Listener {

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        if (!CombatTagManager.isActive(player)) return;
        if (player.hasPermission("combattag.logger.bypass")) return;
        CombatLoggerManager combatloggermanager = new CombatLoggerManager(player);
        // Configured seconds converted to ticks
        combatloggermanager.runTaskLater(CombatTag.getInstance(), SettingsFile.getConfig().getInt("timers.combat-logger") * 20);
        Bukkit.getServer().broadcastMessage(CombatTag.translate(SettingsFile.getConfig().getString("messages.combat-tagged.left")
                .replace("{entity}", player.getName())));
    }

}
