/*
 * Flags block breaks that follow each other too fast. Soft or plant blocks, three more types given
 * by numeric id, and creative players are exempt. For the rest, a break less than 360 ms after the
 * player's previous checked break is cancelled and reported. The stored time is updated after
 * every checked break, and exempt breaks never change it.
 */
package fr.albeno.fr.events.cheat;

import fr.albeno.fr.Guardian;
import fr.albeno.fr.GuardianPlayers;
import fr.albeno.fr.utils.CheatType;
import fr.albeno.fr.utils.Sanction;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class FastBreak implements Listener {
	@EventHandler
	public void onFastBreak(BlockBreakEvent e) {    Player p1 = e.getPlayer();

		if (e.getBlock().getType() == Material.LONG_GRASS)
			return;
		if (e.getBlock().getType() == Material.GRASS)
			return;
		if (e.getBlock().getType() == Material.DIRT)
			return;
		if (e.getBlock().getType() == Material.SAND)
			return;
		if (e.getBlock().getType() == Material.SOUL_SAND)
			return;
		if (e.getBlock().getType() == Material.GRAVEL)
			return;
		if (e.getBlock().getType() == Material.WHEAT)
			return;
		if (e.getBlock().getType() == Material.SEEDS)
			return;
		if (e.getBlock().getType() == Material.COCOA)
			return;
		if (e.getBlock().getType() == Material.MELON_SEEDS)
			return;
		if (e.getBlock().getType() == Material.PUMPKIN_SEEDS)
			return;
		if (e.getBlock().getType() == Material.SUGAR_CANE)
			return;
		if (e.getBlock().getType() == Material.SUGAR_CANE_BLOCK)
			return;
		if (e.getBlock().getType() == Material.NETHERRACK)
			return;
		if (e.getBlock().getType() == Material.DOUBLE_PLANT)
			return;
		// These three block types are matched by their legacy numeric id, not by a Material
		// constant.
		if (e.getBlock().getTypeId() == 38)
			return;
		if (e.getBlock().getTypeId() == 175)
			return;
		if (e.getBlock().getTypeId() == 37)
			return;
		if (p1.getGameMode() == GameMode.CREATIVE)
			return;
		if (!(e.getPlayer() instanceof Player)) {
			return;
		}
		GuardianPlayers p = Guardian.get(e.getPlayer());
		if (p.hasByPass()) {
			return;
		}

		// The first checked break only records its time, since there is nothing to compare with.
		if (p.lastBreakEvent == 0L) {
			p.lastBreakEvent = System.currentTimeMillis();
			return;
		}

		// Example: last break at 10000 ms and this one at 10300 ms gives 300, under 360, so it is
		// cancelled. At 10360 ms it passes. The time is updated even after a cancel, so each
		// following too-fast break fails again.
		if (System.currentTimeMillis() - p.lastBreakEvent < 360L) {
			e.setCancelled(true);
			Sanction.broadcastModo(p.getPlayer(), CheatType.FASTBREAK);
		}

		// Stored only after a break passes the exemptions, so an exempt break in between does not
		// reset the interval.
		p.lastBreakEvent = System.currentTimeMillis();
	}
}
