// Stand-in for the Spigot 1.8.8 API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityShootBowEvent extends EntityEvent implements Cancellable {
    private final float force;

    /**
     * Takes no bow or projectile, unlike Bukkit's.
     */
    public EntityShootBowEvent(Entity shooter, float force) {
        super(shooter);
        this.force = force;
    }

    public float getForce() {
        return force;
    }
}
