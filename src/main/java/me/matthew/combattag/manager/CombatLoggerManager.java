/*
 * Spawns a villager at a player's spot that stands in for that player and records the player's
 * name in a shared static list. The villager carries the player's UUID, experience, inventory and
 * armor as metadata. When an instance is scheduled, run removes the villager and the name. A
 * separate list of names is read from died-combatloggers.yml when the class loads, and onDisable
 * clears every marked villager in all worlds.
 */
package me.matthew.combattag.manager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.matthew.combattag.CombatTag;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.Listener;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Each instance keeps the villager that it spawned, and run() removes that villager.
 */
public class CombatLoggerManager extends BukkitRunnable implements Listener {

    /**
     * Names are added in the constructor and removed in run.
     */
    private static ArrayList<String> combatloggers = new ArrayList<>();

    private static File file = new File(CombatTag.getInstance().getDataFolder(), "died-combatloggers.yml");
    private static YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
    /**
     * Read once at class load; an absent key gives an empty list.
     */
    private static ArrayList<String> diedcombatloggers = (ArrayList<String>) getConfig().getStringList("died-combatloggers");

    private Villager logger;

    public static ArrayList<String> getCombatLoggers() { return combatloggers; }

    public static ArrayList<String> getDiedCombatLoggers() { return diedcombatloggers; }

    public static YamlConfiguration getConfig() { return config; }

    /**
     * Writes the shared config back to died-combatloggers.yml; IO failures are printed, not
     * thrown.
     */
    public static void saveConfig() {
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Villager getVillager() { return logger; }

    public CombatLoggerManager(Player player) {
        // The name is listed before the villager exists, so the list and the world briefly
        // disagree until spawnEntity returns.
        getCombatLoggers().add(player.getName());
        Villager entity = (Villager) player.getWorld().spawnEntity(player.getLocation(), EntityType.VILLAGER);
        entity.setAdult();
        entity.setCustomName(player.getName());
        entity.setMaxHealth(40.0D);
        // Health is set after the new maximum so the villager starts full at 40.
        entity.setHealth(entity.getMaxHealth());
        // Integer.MAX_VALUE ticks keeps both effects on for the villager's whole life.
        entity.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 100));
        entity.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 100));
        // Each value is stored under this plugin, so code reading the villager later can recover
        // the player's UUID, experience, items and armor; onDisable finds villagers by the
        // CombatLogger key alone.
        entity.setMetadata("CombatLogger", new FixedMetadataValue(CombatTag.getInstance(), player.getUniqueId()));
        entity.setMetadata("Exp", new FixedMetadataValue(CombatTag.getInstance(), player.getTotalExperience()));
        entity.setMetadata("Contents", new FixedMetadataValue(CombatTag.getInstance(), player.getInventory().getContents()));
        entity.setMetadata("Armor", new FixedMetadataValue(CombatTag.getInstance(), player.getInventory().getArmorContents()));
        logger = entity;
    }

    @Override
    public void run() {
        getVillager().remove();
        if (getCombatLoggers().contains(getVillager().getName())) {
            getCombatLoggers().remove(getVillager().getCustomName());
        }
    }

    public static void onDisable() {
        for (World world : Bukkit.getServer().getWorlds()) {
            for (Villager entity : world.getEntitiesByClass(Villager.class)) {
                if (entity.hasMetadata("CombatLogger"))
                    entity.remove();
            }
        }
    }
}
