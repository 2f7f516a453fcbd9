// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.World;

public class Villager extends LivingEntity {
    private boolean adult;

    public Villager(World world) { super(world); }

    public void setAdult() { adult = true; }
}
