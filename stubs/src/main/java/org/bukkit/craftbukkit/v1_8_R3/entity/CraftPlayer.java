// Stand-in for CraftBukkit 1.8.8's player: what the checks read is plain state that a test or the console sets.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;

public class CraftPlayer extends CraftEntity implements Player {
    private final String name;
    public final List<String> messages = new ArrayList<>();
    public final Set<String> permissions = new HashSet<>();
    public final List<PotionEffect> potionEffects = new ArrayList<>();
    public GameMode gameMode = GameMode.SURVIVAL;
    public boolean op;
    public boolean onGround = true;
    public boolean blocking;
    public boolean allowFlight;
    public float fallDistance;

    public CraftPlayer(String name, Location location) {
        super(location, new EntityPlayer());
        this.name = name;
    }

    public EntityPlayer getHandle() {
        return (EntityPlayer) super.getHandle();
    }

    /** Does what the server does with a move from the client: PlayerMoveEvent, then the new location. */
    public void move(Location to) {
        Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(this, getLocation(), to.clone()));
        // Applied even when a handler cancels the event; the real server sends the player back to
        // the from location.
        location = to.clone();
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(name + " < " + message);
    }

    public boolean isOp() {
        return op;
    }

    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    public boolean isOnline() {
        return isValid();
    }

    public Player getPlayer() {
        return this;
    }

    public boolean isOnGround() {
        return onGround;
    }

    public boolean isBlocking() {
        return blocking;
    }

    public float getFallDistance() {
        return fallDistance;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    /**
     * Always 0.2, Bukkit's default; CraftBukkit returns the player's current walk speed, which can
     * be changed.
     */
    public float getWalkSpeed() {
        return 0.2f;
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return potionEffects;
    }
}
