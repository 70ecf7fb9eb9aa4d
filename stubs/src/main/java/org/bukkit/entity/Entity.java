// Stand-in for the Spigot 1.8.8 API.
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
    Location getLocation();

    int getEntityId();

    boolean isValid();

    boolean isDead();

    void remove();

    Entity getVehicle();
}
