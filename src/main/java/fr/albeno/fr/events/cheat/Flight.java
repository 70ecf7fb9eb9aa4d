package fr.albeno.fr.events.cheat;

import fr.albeno.fr.Guardian;
import fr.albeno.fr.GuardianPlayers;
import fr.albeno.fr.utils.CheatType;
import fr.albeno.fr.utils.Sanction;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Flight implements Listener {
	/**
	 * Counts the moves in a row that end in the air, with air under them, and do not go down. A jump
	 * rises for about 6 moves, so a count past 10 is reported.
	 */
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.getAllowFlight() || p.getVehicle() != null)
			return;
		GuardianPlayers gp = Guardian.get(p);
		if (gp.hasByPass())
			return;

		Block to = e.getTo().getBlock();
		if (to.getType() != Material.AIR || to.getRelative(BlockFace.DOWN).getType() != Material.AIR
				|| e.getTo().getY() < e.getFrom().getY()) {
			gp.airMoves = 0;
			return;
		}
		gp.airMoves += 1;
		if (gp.airMoves > 10) {
			Sanction.broadcastModo(p, CheatType.FLIGHT);
			gp.airMoves = 0;
		}
	}
}
