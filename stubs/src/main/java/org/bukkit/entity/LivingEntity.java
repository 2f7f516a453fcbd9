// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.World;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {
    private final List<PotionEffect> effects = new ArrayList<>();
    private double health = 20, maxhealth = 20;
    private Player killer;

    public LivingEntity(World world) { super(world); }

    public double getHealth() { return health; }

    /**
     * No range check here, while Bukkit throws IllegalArgumentException for health below 0 or
     * above the maximum.
     */
    public void setHealth(double health) { this.health = health; }

    public double getMaxHealth() { return maxhealth; }

    public void setMaxHealth(double maxhealth) { this.maxhealth = maxhealth; }

    public void addPotionEffect(PotionEffect effect) { effects.add(effect); }

    public Player getKiller() { return killer; }

    public void setKiller(Player killer) { this.killer = killer; }
}
