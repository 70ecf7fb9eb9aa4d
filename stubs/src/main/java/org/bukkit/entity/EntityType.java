// Stand-in for the Spigot 1.8.8 API.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ZOMBIE
}
