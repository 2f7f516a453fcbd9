/*
 * On join, removes the player's own combat logger villagers and applies the death penalty if one
 * of them was killed while the player was away. Loggers are matched by CombatLogger metadata plus
 * a custom name equal to the player's name, the same name EntityDeath records in the died list.
 */
package me.matthew.combattag.events;

import me.matthew.combattag.CombatTag;
import me.matthew.combattag.manager.CombatLoggerManager;

import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerJoin implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // Only villagers in the world the player joins into are scanned, so a logger in another
        // world is not removed here.
        for (Villager villager : player.getWorld().getEntitiesByClass(Villager.class)) {
            if (!villager.hasMetadata("CombatLogger")) continue;
            if (!villager.getCustomName().equals(player.getName())) continue;
            villager.remove();
            CombatLoggerManager.getCombatLoggers().remove(player.getName());
        }
        // The player's combat logger was killed while they were offline: wipe and kill them shortly after joining
        if (CombatLoggerManager.getDiedCombatLoggers().contains(player.getName())) {
            new BukkitRunnable() {
                @Override
                public void run() {
                    // Inventory, armor and experience are wiped before the kill, so the death
                    // drops nothing the logger already dropped.
                    player.getInventory().clear();
                    player.getInventory().setHelmet(null);
                    player.getInventory().setChestplate(null);
                    player.getInventory().setLeggings(null);
                    player.getInventory().setBoots(null);
                    player.setTotalExperience(0);
                    player.setHealth(0);
                    // Removing the name and saving the list applies the penalty once per killed
                    // logger.
                    CombatLoggerManager.getDiedCombatLoggers().remove(player.getName());
                    CombatLoggerManager.getConfig().set("died-combatloggers", CombatLoggerManager.getDiedCombatLoggers());
                    CombatLoggerManager.saveConfig();
                }
            }.runTaskLater(CombatTag.getInstance(), 5L);
        }
    }

}
