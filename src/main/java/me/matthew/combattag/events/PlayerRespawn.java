/*
 * Clears a combat tag that is still active when a player respawns, so a tag from before the death
 * does not carry over into the new life.
 */
package me.matthew.combattag.events;

import me.matthew.combattag.manager.CombatTagManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerRespawn implements Listener {

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        Player player = event.getPlayer();
        if (CombatTagManager.isActive(player)) CombatTagManager.removeCooldown(player);
    }

}
