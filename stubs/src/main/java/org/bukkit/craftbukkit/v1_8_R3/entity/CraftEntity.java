// Stand-in for CraftBukkit 1.8.8's entity: its location and vehicle are plain state.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.Entity;

import org.bukkit.Location;

public class CraftEntity implements org.bukkit.entity.Entity {
    private static int lastEntityId;
    private final int entityId = ++lastEntityId;
    private final Entity handle;
    private boolean valid = true;
    /**
     * Location and vehicle are plain fields set by tests; CraftBukkit reads both from the handle.
     */
    public Location location;
    public org.bukkit.entity.Entity vehicle;

    public CraftEntity(Location location) {
        this(location, new Entity());
    }

    CraftEntity(Location location, Entity handle) {
        this.location = location.clone();
        this.handle = handle;
    }

    public Entity getHandle() {
        return handle;
    }

    public Location getLocation() {
        return location.clone();
    }

    public int getEntityId() {
        return entityId;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isDead() {
        return !valid;
    }

    public void remove() {
        valid = false;
        location.getWorld().getEntities().remove(this);
    }

    public org.bukkit.entity.Entity getVehicle() {
        return vehicle;
    }
}
