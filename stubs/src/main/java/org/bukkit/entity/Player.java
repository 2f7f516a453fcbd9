// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private int totalexperience;

    public Player(String name, World world) {
        super(world);
        this.name = name;
    }

    @Override
    public String getName() { return name; }

    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }

    public void addPermission(String node) { permissions.add(node); }

    /**
     * Only nodes added with addPermission count; Bukkit also applies permission defaults and
     * operator rights.
     */
    public boolean hasPermission(String node) { return permissions.contains(node); }

    public void sendMessage(String message) { Bukkit.getServer().print("[" + name + "] " + message); }

    public PlayerInventory getInventory() { return inventory; }

    public int getTotalExperience() { return totalexperience; }

    public void setTotalExperience(int experience) { totalexperience = experience; }
}
