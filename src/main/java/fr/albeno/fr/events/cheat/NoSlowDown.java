package fr.albeno.fr.events.cheat;

import fr.albeno.fr.Guardian;
import fr.albeno.fr.utils.CheatType;
import fr.albeno.fr.utils.Sanction;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class NoSlowDown implements Listener {
	/**
	 * Blocking with a sword slows a player down, so a move over 0.2 while blocking is reported. The
	 * distance is |dx| + |dz|, as SpeedHack measures it.
	 */
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (!p.isBlocking())
			return;
		if (Guardian.get(p).hasByPass())
			return;

		double horizontal = Math.abs(e.getFrom().getX() - e.getTo().getX())
				+ Math.abs(e.getFrom().getZ() - e.getTo().getZ());
		if (horizontal > 0.2D)
			Sanction.broadcastModo(p, CheatType.NOSLOWDOWN);
	}
}
