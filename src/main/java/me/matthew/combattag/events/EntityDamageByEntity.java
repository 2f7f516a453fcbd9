/*
 * Tags both sides when one player damages another, by passing the damager and the hit player to
 * CombatTagManager.setCooldown.
 */
package me.matthew.combattag.events;

import me.matthew.combattag.manager.CombatTagManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class EntityDamageByEntity implements Listener {

    @EventHandler
    public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
        // Only a player hitting another player tags both.
        if (!(event.getDamager() instanceof Player) || !(event.getEntity() instanceof Player)) return;
        // The casts cannot fail because the check above returns for any non-player on either side.
        CombatTagManager.setCooldown((Player) event.getDamager(), (Player) event.getEntity());
    }

}
