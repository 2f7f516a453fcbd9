// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.FixedMetadataValue;

public class Entity {
    private final World world;
    private final Map<String, List<FixedMetadataValue>> metadata = new HashMap<>();
    private String customname;

    public Entity(World world) { this.world = world; }

    public World getWorld() { return world; }

    public Location getLocation() { return new Location(world); }

    public String getCustomName() { return customname; }

    public void setCustomName(String name) { customname = name; }

    public String getName() { return customname != null ? customname : getClass().getSimpleName(); }

    /**
     * Replaces every value under the key, while Bukkit keeps one value for each owning plugin.
     */
    public void setMetadata(String key, FixedMetadataValue value) { metadata.put(key, List.of(value)); }

    public boolean hasMetadata(String key) { return metadata.containsKey(key); }

    public List<FixedMetadataValue> getMetadata(String key) { return metadata.getOrDefault(key, List.of()); }

    public void remove() { world.getEntities().remove(this); }
}
