package fr.albeno.fr.events.cheat;

import fr.albeno.fr.Guardian;
import fr.albeno.fr.utils.CheatType;
import fr.albeno.fr.utils.Sanction;

import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Bot check against kill auras: for 40 ticks a bot stands 2 blocks behind each player, out of
 * sight, so a player who hits it did not aim by looking.
 */
public class FORCEFIELD implements Listener {
	private static boolean on = false;
	private static HashSet<Integer> bots = new HashSet<Integer>();

	public static void checkForceField() {
		for (Player p : Bukkit.getOnlinePlayers()) {
			Location behind = p.getLocation().subtract(p.getLocation().getDirection().multiply(2));
			final Entity bot = behind.getWorld().spawnEntity(behind, EntityType.ZOMBIE);
			bots.add(bot.getEntityId());
			Bukkit.getScheduler().runTaskLater(Guardian.getPlugin(), new Runnable() {
				public void run() {
					bots.remove(bot.getEntityId());
					bot.remove();
				}
			}, 40L);
		}
	}

	public static void listenNPCDamage() {
		// /guardian ff calls this each time, and a second registration would report each hit twice.
		if (on) {
			return;
		}
		on = true;
		Bukkit.getPluginManager().registerEvents(new FORCEFIELD(), Guardian.getPlugin());
	}

	@EventHandler
	public void onBotDamage(EntityDamageByEntityEvent e) {
		if (!(e.getDamager() instanceof Player) || !bots.contains(e.getEntity().getEntityId()))
			return;
		Player p = (Player) e.getDamager();
		if (Guardian.get(p).hasByPass())
			return;
		e.setCancelled(true);
		Sanction.broadcastModo(p, CheatType.FORCEFIELD);
	}
}
