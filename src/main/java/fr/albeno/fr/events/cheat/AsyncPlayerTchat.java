package fr.albeno.fr.events.cheat;

import fr.albeno.fr.Guardian;
import fr.albeno.fr.GuardianPlayers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Limits chat to one message per 2 seconds per player, keyed by Player object.
 */
public class AsyncPlayerTchat implements Listener {
	Guardian m;

	public AsyncPlayerTchat(Guardian m) {
		this.m = m;
	}

	private Map<Player, Long> speaker = new ConcurrentHashMap<Player, Long>();

	@EventHandler
	public void AsyncPlayerChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		for (GuardianPlayers vp : Guardian.gp)
			if (vp.getName().equals(p.getName())) {
				if (this.isCheating(vp))
					e.setCancelled(true);
				break;
			}
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		this.speaker.remove(e.getPlayer());
	}

	/**
	 * A player's first message, and one 2000 ms or more after the stored time, only records the
	 * time. A message under 2000 ms after the stored time returns true and restarts the window
	 * from now.
	 */
	private boolean isCheating(GuardianPlayers vp) {
		Player p = vp.getPlayer();

		if (this.speaker.containsKey(p)) {
			if (System.currentTimeMillis() - this.speaker.get(p) < 2000L) {
				p.sendMessage("§cNe spam pas, un message toutes les 2 secondes !");
				this.speaker.remove(p);
				this.speaker.put(p, System.currentTimeMillis());
				return true;
			}
		}

		this.speaker.put(p, System.currentTimeMillis());
		return false;
	}
}
