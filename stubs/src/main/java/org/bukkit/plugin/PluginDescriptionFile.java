// Stand-in for the Bukkit server API.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class PluginDescriptionFile {
    private final Map<String, Object> yaml;

    public PluginDescriptionFile(InputStream in) { yaml = new Yaml().load(in); }

    public String getName() { return (String) yaml.get("name"); }

    public String getVersion() { return (String) yaml.get("version"); }

    public String getMain() { return (String) yaml.get("main"); }

    /** The usage line of a command that plugin.yml declares, else null. */
    public String getUsage(String command) {
        Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) yaml.getOrDefault("commands", Map.of());
        return commands.containsKey(command) ? (String) commands.get(command).get("usage") : null;
    }
}
