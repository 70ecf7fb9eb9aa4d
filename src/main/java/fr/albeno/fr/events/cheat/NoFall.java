package fr.albeno.fr.events.cheat;

import fr.albeno.fr.Guardian;
import fr.albeno.fr.utils.CheatType;
import fr.albeno.fr.utils.Sanction;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class NoFall implements Listener {
	/**
	 * A player who says it is on the ground while it moves down through air takes no fall damage.
	 */
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.getAllowFlight() || p.getVehicle() != null)
			return;
		if (Guardian.get(p).hasByPass())
			return;

		Block to = e.getTo().getBlock();
		if (e.getTo().getY() < e.getFrom().getY() && p.isOnGround() && to.getType() == Material.AIR
				&& to.getRelative(BlockFace.DOWN).getType() == Material.AIR)
			Sanction.broadcastModo(p, CheatType.NOFALL);
	}
}
