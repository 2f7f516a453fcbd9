// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.ItemStack;

public class World {
    private final List<Entity> entities = new ArrayList<>();

    public List<Entity> getEntities() { return entities; }

    /** Villager is the only EntityType. */
    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity = new Villager(this);
        entities.add(entity);
        return entity;
    }

    public <T extends Entity> List<T> getEntitiesByClass(Class<T> type) {
        return entities.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    /**
     * Only prints the item; unlike Bukkit, no item entity is added to the world.
     */
    public void dropItemNaturally(Location location, ItemStack item) { Bukkit.getServer().print("[drop] " + item); }
}
