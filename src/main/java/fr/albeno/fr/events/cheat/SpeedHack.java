/*
 * Measures player movement with two constructors. SpeedHack(Player) schedules this object to run
 * every tickRate ticks. Each run builds a measurement SpeedHack(player, lastLocation), which
 * computes the absolute distance moved on each axis, whether the player moved, and a speed limit
 * from walk speed, potion effects and the record's tick counters. It then resets those counters
 * and moves lastLocation forward when the player moved. When the horizontal distance is over the
 * limit, the constructor goes through a chain of exemptions, some of which clear static flags on
 * GuardianPlayers.
 */
package fr.albeno.fr.events.cheat;

import fr.albeno.fr.Guardian;
import fr.albeno.fr.GuardianPlayers;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitTask;

public class SpeedHack implements Runnable {
    /**
     * Interval in ticks between measurements, 20 by default.
     */
    public static long tickRate = 20L;
    Player player;
    String playerName;
    BukkitTask task;
    SpeedHack move;
    double hSpeed;
    double vSpeed;
    /**
     * Divisor in the limit formula. At Bukkit's default walk speed of 0.2 the walk-speed factor is
     * exactly 1.
     */
    static double basePlayerWalkingSpeed = 0.2;
    static double baseSneakSpeed = 0.18;
    static double baseWalkSpeed = 0.42;
    static double baseSprintSpeed = 0.66;
    static double baseSprintJumpSpeedBonus = 0.36;
    Location from;
    Location to;
    public boolean hasMoved;
    public boolean changedWorld;
    public double x;
    public double y;
    public double z;
    public double horizontalSpeed;
    public double verticalSpeed;
    public double speed;
    public boolean horizontalSpeedHacking;
    GuardianPlayers wardenPlayer;

    public SpeedHack(Player player, Location from) {
        this.wardenPlayer = Guardian.get(player);
        this.from = from;
        this.to = player.getLocation();
        // A world change counts as movement even if the coordinates are identical.
        this.changedWorld = !from.getWorld().equals(this.to.getWorld());
        this.x = Math.abs(from.getX() - this.to.getX());
        this.y = Math.abs(from.getY() - this.to.getY());
        this.z = Math.abs(from.getZ() - this.to.getZ());
        // The x and z distances are added, not combined by Pythagoras: 3 along x and 4 along z
        // gives 7, not 5.
        this.horizontalSpeed = this.x + this.z;
        this.verticalSpeed = this.y;
        this.speed = this.horizontalSpeed + this.verticalSpeed;
        this.hasMoved = this.changedWorld || this.x > 0.0 || this.y > 0.0 || this.z > 0.0;
        // Example: walk speed 0.2, no potions (boost 1.0) and 20 walk ticks give 20 × 0.42 = 8.4,
        // so the limit is 0.2 × 1.0 × 8.4 / 0.2 = 8.4.
        double maxMoveSpeed = player.getWalkSpeed() * this.getPotionBoost(player) * this.getBaseHSpeedOnTicks(this.wardenPlayer) / basePlayerWalkingSpeed;
        if (this.horizontalSpeed > maxMoveSpeed) {
            // Each exemption returns from the constructor. The justTeleported, justDied and
            // justRespawned flags are static, so one value is shared by all players, and the first
            // over-limit measurement that sees a flag set clears it.
            if (player.getAllowFlight()) return;
            if (player.isDead()) return;
            if (player.getVehicle() != null) return;
            if (GuardianPlayers.justTeleported) {
            	GuardianPlayers.justTeleported = false;
                return;
            }
            if (GuardianPlayers.justDied) {
            	GuardianPlayers.justDied = false;
                return;
            }
            if (GuardianPlayers.justRespawned) {
            	GuardianPlayers.justRespawned = false;
                return;
            }
            // Ice underfoot and a solid block above the player's block are also exempt.
            if (player.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.ICE) return;
            if (player.getLocation().getBlock().getRelative(BlockFace.UP).getType().isSolid()) return;
        }
    }

    private double getPotionBoost(Player player) {
        double result = 1.0;
        for (PotionEffect effect : player.getActivePotionEffects()) {
            if (effect.getType().equals(PotionEffectType.SPEED)) {
                result += 0.2 * (effect.getAmplifier() + 1);
                continue;
            }
            if (!effect.getType().equals(PotionEffectType.SLOW)) continue;
            result -= 0.15 * (effect.getAmplifier() + 1);
        }
        return result;
    }

    /**
     * A weighted sum of the record's tick counters since their last reset. Example: 5 sneak, 10
     * walk, 5 sprint and 2 jump ticks give 0.9 + 4.2 + 3.3 + 0.72 = 9.12.
     */
    public double getBaseHSpeedOnTicks(GuardianPlayers wardenPlayer) {
        double sneakMaxSpeed = wardenPlayer.sneakTicks * baseSneakSpeed;
        double walkMaxSpeed = wardenPlayer.walkTicks * baseWalkSpeed;
        double sprintMaxSpeed = wardenPlayer.sprintTicks * baseSprintSpeed + wardenPlayer.JumpTicks * baseSprintJumpSpeedBonus;
        return sneakMaxSpeed + walkMaxSpeed + sprintMaxSpeed;
    }

    public SpeedHack(Player player) {
        this.player = player;
        this.wardenPlayer = Guardian.get(player);
        // Uses Guardian.instance, so this constructor needs the plugin to be enabled. The first
        // run is immediate (delay 0).
        this.task = Bukkit.getScheduler().runTaskTimer(Guardian.instance, this, 0L, tickRate);
    }

    @Override
    public void run() {
        // Only skips this run; the task is not cancelled, so it keeps firing and returning while
        // the player is offline.
        if (!this.player.isOnline()) {
            return;
        }
        // The record's lastLocation must be non-null, because the measurement constructor calls
        // getWorld on it.
        this.move = new SpeedHack(this.player, this.wardenPlayer.lastLocation);
        // Resetting right after measuring makes the next limit count only the ticks of the next
        // interval.
        this.wardenPlayer.resetTicks();
        if (this.move.hasMoved) {
            // lastLocation moves only when movement was seen, so a player standing still keeps the
            // same reference point.
            this.wardenPlayer.lastLocation = this.player.getLocation();
        }
    }
}
