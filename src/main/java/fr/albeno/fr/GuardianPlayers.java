package fr.albeno.fr;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * The record that JoinListener makes for each player who joins. The checks read and write its
 * public fields; the times stay 0 until their first use.
 */
public class GuardianPlayers {
    public static boolean justTeleported;
    public static boolean justDied;
    public static boolean justRespawned;
    private final Player player;
    public long lastBowTime;
    public long lastBreakEvent;
    public long lastFoodRegen;
    // Blink's counts of movement packets, reset every second.
    public int flight;
    public int position_look;
    public int position;
    public int look;
    // Flight's count of moves in the air that did not go down.
    public int airMoves;
    public Location lastLocation;
    public int sneakTicks;
    public int walkTicks;
    public int sprintTicks;
    public int JumpTicks;

    public GuardianPlayers(Player player) {
        this.player = player;
        this.lastLocation = player.getLocation();
    }

    public Player getPlayer() {
        return this.player;
    }

    public String getName() {
        return this.player.getName();
    }

    public boolean hasByPass() {
        return this.player.hasPermission("Guardian.bypass");
    }

    public void resetTicks() {
        this.sneakTicks = 0;
        this.walkTicks = 0;
        this.sprintTicks = 0;
        this.JumpTicks = 0;
    }
}
