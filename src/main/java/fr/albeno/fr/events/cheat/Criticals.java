package fr.albeno.fr.events.cheat;

import fr.albeno.fr.Guardian;
import fr.albeno.fr.utils.CheatType;
import fr.albeno.fr.utils.Sanction;

import org.bukkit.Location;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Criticals implements Listener {
	/**
	 * A critical hit needs a fall. A player who says it falls, yet stands less than 0.1 above a solid
	 * block, faked it.
	 */
	@EventHandler
	public void onHit(EntityDamageByEntityEvent e) {
		if (!(e.getDamager() instanceof Player))
			return;
		Player p = (Player) e.getDamager();
		if (Guardian.get(p).hasByPass())
			return;

		Location loc = p.getLocation();
		if (!p.isOnGround() && p.getFallDistance() > 0.0F
				&& loc.getBlock().getRelative(BlockFace.DOWN).getType().isSolid()
				&& loc.getY() - Math.floor(loc.getY()) < 0.1D)
			Sanction.broadcastModo(p, CheatType.CRITICALS);
	}
}
