// Stand-in for the Bukkit server's start: loads a plugin's jar, enables it, and plays one player action a line.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;

public class Console {
    private static final Map<String, Player> players = new HashMap<>(), online = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Bukkit.getServer().load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Console.class.getClassLoader()));
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = reader.readLine()) != null && !line.equals("stop"); ) {
            try {
                play(line);
            } catch (Exception e) {
                System.out.println("[error] " + e);
            }
        }
        Bukkit.getServer().disable();
    }

    public static Player player(String name) { return Objects.requireNonNull(online.get(name), name + " is not online"); }

    public static Villager villager(String name) {
        World world = Bukkit.getServer().getWorlds().get(0);
        return world.getEntitiesByClass(Villager.class).stream().filter(villager -> name.equals(villager.getCustomName())).findFirst().orElseThrow();
    }

    public static void play(String line) throws Exception {
        String[] words = line.split(" ", 3);
        Server server = Bukkit.getServer();
        PluginManager events = server.getPluginManager();
        World world = server.getWorlds().get(0);
        switch (words[0]) {
            case "join" -> {
                online.put(words[1], players.computeIfAbsent(words[1], name -> new Player(name, world)));
                events.callEvent(new PlayerJoinEvent(player(words[1])));
            }
            case "perm" -> player(words[1]).addPermission(words[2]);
            case "give" -> {
                String[] item = (words[2] + " 1").split(" ");
                player(words[1]).getInventory().addItem(new ItemStack(Material.valueOf(item[0]), Integer.parseInt(item[1])));
            }
            case "wear" -> {
                ItemStack[] armor = player(words[1]).getInventory().getArmorContents();
                armor[Arrays.asList(armor).indexOf(null)] = new ItemStack(Material.valueOf(words[2]), 1);
                player(words[1]).getInventory().setArmorContents(armor);
            }
            case "xp" -> player(words[1]).setTotalExperience(Integer.parseInt(words[2]));
            // Only fires the damage event and leaves health unchanged, unlike a real hit on a
            // Bukkit server.
            case "hit" -> events.callEvent(new EntityDamageByEntityEvent(player(words[1]), player(words[2])));
            case "cmd" -> {
                if (events.callEvent(new PlayerCommandPreprocessEvent(player(words[1]), words[2])).isCancelled()) return;
                server.dispatchCommand(player(words[1]), words[2].substring(1));
            }
            case "villager" -> world.spawnEntity(new Location(world), EntityType.VILLAGER).setCustomName(words[1]);
            case "click" -> {
                boolean cancelled = events.callEvent(new PlayerInteractEntityEvent(player(words[1]), villager(words[2]))).isCancelled();
                server.print("[click] " + (cancelled ? "cancelled" : "not cancelled"));
            }
            case "kill" -> {
                LivingEntity dead = online.containsKey(words[1]) ? player(words[1]) : villager(words[1]);
                if (words.length > 2) dead.setKiller(player(words[2]));
                dead.setHealth(0);
                // The death event always starts with 0 dropped experience, and the printed value
                // is whatever listeners set; a Bukkit server computes that amount itself.
                server.print("[xp] " + events.callEvent(new EntityDeathEvent(dead, 0)).getDroppedExp());
                if (dead instanceof Villager) dead.remove();
            }
            case "respawn" -> {
                // Works on a living player too, refilling health and firing the event, while
                // Bukkit fires PlayerRespawnEvent only after a death.
                player(words[1]).setHealth(player(words[1]).getMaxHealth());
                events.callEvent(new PlayerRespawnEvent(player(words[1])));
            }
            case "quit" -> {
                events.callEvent(new PlayerQuitEvent(player(words[1])));
                online.remove(words[1]);
            }
            case "wait" -> {
                for (long ticks = Math.round(Double.parseDouble(words[1]) * 20); ticks > 0; ticks--) {
                    Thread.sleep(50);
                    server.tick(1);
                }
            }
            case "list" -> {
                for (Player player : online.values()) {
                    server.print("[list] " + player.getName() + " health " + player.getHealth() + " xp " + player.getTotalExperience()
                            + " inventory " + items(player.getInventory().getContents()) + " armour " + items(player.getInventory().getArmorContents()));
                }
                for (Villager villager : world.getEntitiesByClass(Villager.class)) server.print("[list] villager " + villager.getName() + " health " + villager.getHealth());
            }
            default -> throw new IllegalArgumentException("unknown action " + words[0]);
        }
    }

    public static String items(ItemStack[] items) { return Arrays.toString(Arrays.stream(items).filter(Objects::nonNull).toArray()); }
}
