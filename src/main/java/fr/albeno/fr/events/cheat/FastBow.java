/*
 * Limits full-draw bow shots per player. The first full shot only records its time. Any later full
 * shot less than 500 ms after the previous one is cancelled and reported, and the stored time
 * moves to now either way.
 */
package fr.albeno.fr.events.cheat;

import fr.albeno.fr.Guardian;
import fr.albeno.fr.GuardianPlayers;
import fr.albeno.fr.utils.CheatType;
import fr.albeno.fr.utils.Sanction;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;

public class FastBow implements Listener {
	@EventHandler
	public void onUseBow(EntityShootBowEvent e) {
		// Only full-force shots are checked; weaker shots return before lastBowTime is touched.
		if (e.getForce() != 1.0F) {
			return;
		}
		if (!(e.getEntity() instanceof Player)) {
			return;
		}
		GuardianPlayers p = Guardian.get((Player) e.getEntity());
		if (p.hasByPass()) {
			return;
		}

		if (p.lastBowTime == 0L) {
			p.lastBowTime = System.currentTimeMillis();
			return;
		}

		// Example: shots at 1000 ms and 1400 ms are 400 ms apart, under 500, so the second is
		// cancelled.
		if (System.currentTimeMillis() - p.lastBowTime < 500L) {
			e.setCancelled(true);
			Sanction.broadcastModo(p.getPlayer(), CheatType.FAST_BOW);
		}

		p.lastBowTime = System.currentTimeMillis();
	}
}
