// Stand-in for the Spigot 1.8.8 API.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.GameMode;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

public interface Player extends Entity, CommandSender, OfflinePlayer {
    String getName();

    boolean isOp();

    boolean hasPermission(String name);

    boolean isOnGround();

    boolean isBlocking();

    float getFallDistance();

    boolean getAllowFlight();

    GameMode getGameMode();

    float getWalkSpeed();

    Collection<PotionEffect> getActivePotionEffects();
}
