/*
 * Runs a check over every tracked player, then zeroes their movement counters so each run measures
 * a new window.
 */
package fr.albeno.fr.events.cheat;

import com.comphenix.protocol.events.PacketEvent;

import fr.albeno.fr.GAC;
import fr.albeno.fr.GuardianPlayers;
import fr.albeno.fr.utils.CheatType;
import fr.albeno.fr.utils.Sanction;

import org.bukkit.scheduler.BukkitRunnable;

// Flags players that sent more than 100 movement packets since the counters were last reset
class BlinkTask extends BukkitRunnable {
    private final PacketEvent event;

    BlinkTask(PacketEvent event) {
        this.event = event;
    }

    @Override
    public void run() {
        for (GuardianPlayers wp : GAC.getGuardianPlayers()) {
            // Example: 40 flight + 30 position + 20 look + 15 position_look = 105, above the
            // limit.
            int packet = wp.flight + wp.position_look + wp.position + wp.look;
            if (packet > 100 && wp.getPlayer().isOnGround() && !wp.hasByPass()) {
                event.setCancelled(true);
                Sanction.broadcastModo(wp.getPlayer(), CheatType.BLINK);
            }
            // The reset happens for flagged and unflagged players alike.
            wp.flight = 0;
            wp.position_look = 0;
            wp.position = 0;
            wp.look = 0;
        }
    }
}
