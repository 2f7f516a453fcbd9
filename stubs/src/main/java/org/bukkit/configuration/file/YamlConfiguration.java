// Stand-in for the Bukkit server API: settings on dotted paths, read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

@SuppressWarnings("unchecked")
public class YamlConfiguration {
    private Map<Object, Object> values = new LinkedHashMap<>();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            if (file.exists()) config.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
        return config;
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        try {
            Object loaded = new Yaml().load(Files.readString(file.toPath()));
            values = loaded == null ? new LinkedHashMap<>() : (Map<Object, Object>) loaded;
        } catch (YAMLException | ClassCastException e) {
            throw new InvalidConfigurationException(e.getMessage());
        }
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(values));
    }

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<Object, Object>) value).get(key) : null;
        return value;
    }

    public String getString(String path) { return get(path) == null ? null : get(path).toString(); }

    public int getInt(String path) { return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0; }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        // Every element, even null or a nested map, becomes a string here, while Bukkit's
        // getStringList keeps only strings and primitive wrappers.
        if (get(path) instanceof List) ((List<Object>) get(path)).forEach(value -> list.add(String.valueOf(value)));
        return list;
    }

    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<Object, Object> map = values;
        for (int i = 0; i < keys.length - 1; i++) map = (Map<Object, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        // A null value is stored as a null entry, while Bukkit's set removes the key instead.
        map.put(keys[keys.length - 1], value);
    }
}
