/*
 * Cancels right-clicks on villagers that carry CombatLogger metadata, so players cannot open
 * trading or otherwise interact with a logged-out player's body; other villagers are unaffected.
 */
package me.matthew.combattag.events;

import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class PlayerInteractEntity implements Listener {

    @EventHandler
    public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
        if (event.getRightClicked() instanceof Villager) {
            Villager villager = (Villager) event.getRightClicked();
            if (!villager.hasMetadata("CombatLogger")) return;
            event.setCancelled(true);
        }
    }

}
