/*
 * Reacts to two kinds of death. A dying player loses any active combat tag. A dying villager
 * carrying CombatLogger metadata is treated as a logged-out player's body. Its custom name holds
 * that player's name and moves from the active logger list to the persisted died list that
 * PlayerJoin checks. A kill message is broadcast, and the experience, inventory and armor stored
 * in its metadata are dropped where it died.
 */
package me.matthew.combattag.events;

import me.matthew.combattag.CombatTag;
import me.matthew.combattag.files.SettingsFile;
import me.matthew.combattag.manager.CombatLoggerManager;
import me.matthew.combattag.manager.CombatTagManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class EntityDeath implements Listener {

    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        if (event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            if (CombatTagManager.isActive(player)) CombatTagManager.removeCooldown(player);
        } else if (event.getEntity() instanceof Villager) {
            Villager villager = (Villager) event.getEntity();
            if (!villager.hasMetadata("CombatLogger")) return;
            CombatLoggerManager.getCombatLoggers().remove(villager.getCustomName());
            CombatLoggerManager.getDiedCombatLoggers().add(villager.getCustomName());
            // The whole died list is written to the died-combatloggers key and saved, so
            // PlayerJoin can apply the penalty when that player next joins.
            CombatLoggerManager.getConfig().set("died-combatloggers", CombatLoggerManager.getDiedCombatLoggers());
            CombatLoggerManager.saveConfig();
            // getKiller only yields a player for player kills; deaths from mobs, fire or other
            // causes use the "other" message, which has no {killer} placeholder.
            if (event.getEntity().getKiller() instanceof Player) {
                Player killer = event.getEntity().getKiller();
                Bukkit.getServer().broadcastMessage(CombatTag.translate(SettingsFile.getConfig().getString("messages.combat-logger.player")
                        .replace("{entity}", villager.getCustomName()).replace("{killer}", killer.getName())));
            } else {
                Bukkit.getServer().broadcastMessage(CombatTag.translate(SettingsFile.getConfig().getString("messages.combat-logger.other")
                        .replace("{entity}", villager.getCustomName())));
            }
            // The logged-out player's experience replaces the villager's normal drop.
            event.setDroppedExp((int) villager.getMetadata("Exp").get(0).value());
            // Drop the logged-out player's stored inventory and armor
            for (ItemStack itemstack : (ItemStack[]) villager.getMetadata("Contents").get(0).value()) {
                // Empty slots may be null or AIR; both are skipped so only real items are dropped.
                if (itemstack == null) continue;
                if (itemstack.getType().equals(Material.AIR)) continue;
                villager.getWorld().dropItemNaturally(villager.getLocation(), itemstack);
            }
            for (ItemStack armor : (ItemStack[]) villager.getMetadata("Armor").get(0).value()) {
                // Armor slots get the same null and AIR filtering as the inventory contents.
                if (armor == null) continue;
                if (armor.getType().equals(Material.AIR)) continue;
                villager.getWorld().dropItemNaturally(villager.getLocation(), armor);
            }
        }
    }

}
