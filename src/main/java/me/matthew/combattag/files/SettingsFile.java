/*
 * Holds settings.yml as one shared YamlConfiguration that is read when the class loads; creating
 * an instance makes sure the file exists in the data folder and reloads its contents into that
 * same object.
 */
package me.matthew.combattag.files;

import java.io.File;
import java.io.IOException;

import me.matthew.combattag.CombatTag;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class SettingsFile {

    private static File file = new File(CombatTag.getInstance().getDataFolder(), "settings.yml");
    private static YamlConfiguration config = YamlConfiguration.loadConfiguration(file);

    public SettingsFile() {
        saveConfig();
    }

    public static YamlConfiguration getConfig() { return config; }

    public static void saveConfig() {
        // The bundled default is copied only when no file exists, and passing false means an
        // existing file is never overwritten.
        if (!file.exists()) { CombatTag.getInstance().saveResource("settings.yml", false); }
        try {
            config.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }
}
