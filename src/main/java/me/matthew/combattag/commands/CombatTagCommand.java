/*
 * Handles the combat tag command for players only. No argument or "check" reports the sender's
 * remaining tag time, "version"/"ver" shows the plugin version, and "reload" calls
 * SettingsFile.saveConfig. Every other argument, and any count of two or more, gets the configured
 * unknown message. All player-facing text except the version line comes from the messages section
 * of the settings config and passes through CombatTag.translate.
 */
package me.matthew.combattag.commands;

import me.matthew.combattag.CombatTag;
import me.matthew.combattag.files.SettingsFile;
import me.matthew.combattag.manager.CombatTagManager;
import me.matthew.combattag.manager.LongToStringManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CombatTagCommand implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console and other non-player senders are ignored silently, and returning true stops
        // Bukkit from printing usage text; the failure paths below return false, which makes
        // Bukkit also show the command's usage message.
        if (!(sender instanceof Player)) return true;
        Player player = (Player) sender;
        if (args.length == 0) {
            if (!player.hasPermission("combattag.command.check")) {
                player.sendMessage(CombatTag.translate(SettingsFile.getConfig().getString("messages.commands.no-permission")));
                return false;
            }
            if (!CombatTagManager.isActive(player)) {
                player.sendMessage(CombatTag.translate(SettingsFile.getConfig().getString("messages.commands.not-in-combat")));
                return false;
            }
            // {cooldown} is filled with the remaining milliseconds from CombatTagManager.getLeft,
            // formatted by formatMillisecondsToSeconds2.
            player.sendMessage(CombatTag.translate(SettingsFile.getConfig().getString("messages.commands.check").replace("{cooldown}",
                    LongToStringManager.formatMillisecondsToSeconds2(CombatTagManager.getLeft(player)))));
        } else if (args.length == 1) {
            if (args[0].equalsIgnoreCase("version") || args[0].equalsIgnoreCase("ver")) {
                // The version reply needs no permission, and the version string comes from the
                // plugin description.
                player.sendMessage(CombatTag.translate("&ePlugin created by &cJordan&e. Version: &c" + CombatTag.getInstance().getDescription().getVersion()));
            } else {
                // Same permission check, combat check and message as the no-argument case, so both
                // forms behave the same.
                if (args[0].equalsIgnoreCase("check")) {
                    if (!player.hasPermission("combattag.command.check")) {
                        player.sendMessage(CombatTag.translate(SettingsFile.getConfig().getString("messages.commands.no-permission")));
                        return false;
                    }
                    if (!CombatTagManager.isActive(player)) {
                        player.sendMessage(CombatTag.translate(SettingsFile.getConfig().getString("messages.commands.not-in-combat")));
                        return false;
                    }
                    player.sendMessage(CombatTag.translate(SettingsFile.getConfig().getString("messages.commands.check").replace("{cooldown}",
                            LongToStringManager.formatMillisecondsToSeconds2(CombatTagManager.getLeft(player)))));
                } else if (args[0].equalsIgnoreCase("reload")) {
                    if (!player.hasPermission("combattag.command.reload")) {
                        player.sendMessage(CombatTag.translate(SettingsFile.getConfig().getString("messages.commands.no-permission")));
                        return false;
                    }
                    // Runs only after the sender passes the combattag.command.reload check, and
                    // the reply is sent after saveConfig returns.
                    SettingsFile.saveConfig();
                    player.sendMessage(CombatTag.translate(SettingsFile.getConfig().getString("messages.commands.reload")));
                } else {
                    player.sendMessage(CombatTag.translate(SettingsFile.getConfig().getString("messages.commands.unknown")));
                    return false;
                }
            }
        } else {
            // Two or more arguments, e.g. "check extra", are rejected rather than acting on the
            // first one alone.
            player.sendMessage(CombatTag.translate(SettingsFile.getConfig().getString("messages.commands.unknown")));
            return false;
        }
        return true;
    }
}
