/*
 * Entry point of the plugin: onEnable stores the running instance in a static field, builds the
 * SettingsFile, binds the combattag command to CombatTagCommand and registers seven event
 * listeners with the server, and onDisable hands shutdown to CombatLoggerManager. Other classes
 * reach the plugin through getInstance, which returns null until onEnable has run.
 */
package me.matthew.combattag;

import me.matthew.combattag.commands.CombatTagCommand;
import me.matthew.combattag.events.EntityDamageByEntity;
import me.matthew.combattag.events.EntityDeath;
import me.matthew.combattag.events.PlayerCommandPreprocess;
import me.matthew.combattag.events.PlayerInteractEntity;
import me.matthew.combattag.events.PlayerJoin;
import me.matthew.combattag.events.PlayerQuit;
import me.matthew.combattag.events.PlayerRespawn;
import me.matthew.combattag.files.SettingsFile;
import me.matthew.combattag.manager.CombatLoggerManager;

import org.bukkit.ChatColor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class CombatTag extends JavaPlugin {

    private static CombatTag instance;

    public static CombatTag getInstance() { return instance; }

    /**
     * Turns '&' followed by a colour or format code into the section-sign form, so "&aHi" becomes
     * "§aHi".
     */
    public static String translate(String message) { return ChatColor.translateAlternateColorCodes('&', message); }

    @Override
    public void onEnable() {
        instance = this;
        new SettingsFile();
        getCommand("combattag").setExecutor(new CombatTagCommand());
        for (Listener listener : new Listener[] { new EntityDamageByEntity(), new EntityDeath(), new PlayerCommandPreprocess(),
                new PlayerInteractEntity(), new PlayerJoin(), new PlayerQuit(), new PlayerRespawn() }) {
            getServer().getPluginManager().registerEvents(listener, this);
        }
    }

    @Override
    public void onDisable() {
        CombatLoggerManager.onDisable();
    }
}
