// Stand-in for the Spigot 1.8.8 API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityRegainHealthEvent extends EntityEvent implements Cancellable {
    private final RegainReason regainReason;

    /**
     * Takes no amount, unlike Bukkit's constructor.
     */
    public EntityRegainHealthEvent(Entity entity, RegainReason regainReason) {
        super(entity);
        this.regainReason = regainReason;
    }

    public RegainReason getRegainReason() {
        return regainReason;
    }

    public enum RegainReason {
        SATIATED
    }
}
