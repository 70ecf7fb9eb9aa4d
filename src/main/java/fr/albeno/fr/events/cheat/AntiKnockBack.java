/*
 * Checks knockback by saving the player's position when a velocity is applied and looking again 3
 * ticks later. Several cases are skipped: a non-air block on any of the four horizontal sides
 * (which could stop the push), ping over 100, riding a vehicle, the bypass, and velocities with a
 * zero x, a zero z or a zero summed force. If the player has moved less than 0.01 blocks by then,
 * staff are alerted through Sanction.
 */
package fr.albeno.fr.events.cheat;

import fr.albeno.fr.Guardian;
import fr.albeno.fr.GuardianPlayers;
import fr.albeno.fr.utils.CheatType;
import fr.albeno.fr.utils.Sanction;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerVelocityEvent;

public class AntiKnockBack implements Listener {

	@EventHandler
	public void onVelocityChange(PlayerVelocityEvent e) {
		final Player p = e.getPlayer();
		if (p.getLocation().getBlock().getRelative(-1, 0, 0).getType() != Material.AIR
				|| p.getLocation().getBlock().getRelative(1, 0, 0).getType() != Material.AIR
				|| p.getLocation().getBlock().getRelative(0, 0, -1).getType() != Material.AIR
				|| p.getLocation().getBlock().getRelative(0, 0, 1).getType() != Material.AIR)
			return;
		// Taken before the knockback moves the player, so it is the point of impact.
		final Location hit = p.getLocation();
		GuardianPlayers vp = Guardian.get(p);
		if (canBypass(p))
			return;

		if (vp.hasByPass())
			return;

		// The absolute value of the summed components, so opposite components cancel: (0.4, 0.1,
		// -0.5) gives 0 and is skipped.
		double force = Math.abs(e.getVelocity().getX() + e.getVelocity().getY() + e.getVelocity().getZ());

		if ((force == 0.0D) || (e.getVelocity().getX() == 0.0D) || (e.getVelocity().getZ() == 0.0D))
			return;
		// A player who has not moved at all 3 ticks after being hit ignored the knockback
		Bukkit.getScheduler().runTaskLater(Bukkit.getPluginManager().getPlugin("Guardian"), new Runnable() {
			public void run() {
				if ((p == null) || (!p.isValid())) {
					return;
				}
				// A squared distance under 0.0001 means moving less than 0.01 blocks.
				if (p.getLocation().distanceSquared(hit) < 0.0001) {
					e.setCancelled(true);
					Sanction.broadcastModo(p, CheatType.ANTI_KNOWBACK);
				}
			}
		}, 3L);
	}


	private boolean canBypass(Player p) {
		boolean result = false;

		// Reads the ping through the CraftBukkit v1_8_R3 player handle, so this class is bound to
		// that server build.
		int ping =  ((CraftPlayer) p).getHandle().ping;
		if (ping > 100) {
			result = true;
		}
		if (p.getVehicle() != null) {
			result = true;
		}
		return result;
	}
}
