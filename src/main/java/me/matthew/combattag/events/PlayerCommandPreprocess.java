/*
 * Cancels commands listed under disabled-commands in the settings config when a combat-tagged
 * player without combattag.commands.bypass sends them, and tells that player why.
 */
package me.matthew.combattag.events;

import java.util.List;

import me.matthew.combattag.CombatTag;
import me.matthew.combattag.files.SettingsFile;
import me.matthew.combattag.manager.CombatTagManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class PlayerCommandPreprocess implements Listener {

    @EventHandler
    public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        if (!CombatTagManager.isActive(player)) return;
        if (player.hasPermission("combattag.commands.bypass")) return;
        List<String> disabledcommands = SettingsFile.getConfig().getStringList("disabled-commands");
        // The full message is compared exactly, leading slash and arguments included, so "/spawn"
        // in the list blocks "/spawn" but not "/spawn home" or "/SPAWN".
        if (disabledcommands.contains(event.getMessage())) {
            event.setCancelled(true);
            player.sendMessage(CombatTag.translate(SettingsFile.getConfig().getString("messages.commands.disabled")));
        }
    }

}
