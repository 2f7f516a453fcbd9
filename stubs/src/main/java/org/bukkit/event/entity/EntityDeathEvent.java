// Stand-in for the Bukkit server API.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

/**
 * It has no drops list, unlike Bukkit's event.
 */
public class EntityDeathEvent extends Event {
    private final LivingEntity entity;
    private int droppedexp;

    public EntityDeathEvent(LivingEntity entity, int droppedexp) {
        this.entity = entity;
        this.droppedexp = droppedexp;
    }

    public LivingEntity getEntity() { return entity; }

    public int getDroppedExp() { return droppedexp; }

    public void setDroppedExp(int exp) { droppedexp = exp; }
}
