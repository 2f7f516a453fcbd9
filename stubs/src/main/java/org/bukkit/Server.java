// Stand-in for the Bukkit server API: one world, the plugins, a tick scheduler, and the lines that it prints.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final List<World> worlds = List.of(new World());
    private final PluginManager pluginmanager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private final List<String> output = new ArrayList<>();
    private long tick;

    public List<World> getWorlds() { return worlds; }

    public PluginManager getPluginManager() { return pluginmanager; }

    public List<String> getOutput() { return output; }

    public void print(String line) {
        line = line.replaceAll("\u00A7.", "");
        System.out.println(line);
        output.add(line);
    }

    public void broadcastMessage(String message) { print("[broadcast] " + message); }

    /** Creates and enables the main class that plugin.yml names. */
    public void load(ClassLoader loader) throws ReflectiveOperationException {
        String main = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain();
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(main).getConstructor().newInstance();
        plugins.add(plugin);
        plugin.onEnable();
    }

    public void disable() { plugins.forEach(JavaPlugin::onDisable); }

    public void dispatchCommand(CommandSender sender, String commandline) {
        String[] words = commandline.split(" ");
        for (JavaPlugin plugin : plugins) {
            if (plugin.getCommand(words[0]) == null) continue;
            plugin.getCommand(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
            return;
        }
        sender.sendMessage("Unknown command.");
    }

    public void schedule(Runnable task, long delay) { tasks.put(task, tick + delay); }

    /**
     * Ticks advance only when tick is called, unlike Bukkit, whose scheduler runs 20 ticks a
     * second by itself; a task that is due runs once and is removed.
     */
    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            tick++;
            for (Runnable task : new ArrayList<>(tasks.keySet())) {
                if (tasks.get(task) > tick) continue;
                tasks.remove(task);
                task.run();
            }
        }
    }
}
