/*
 * Counts four kinds of client movement packets (flying, position, look, position-look) per player
 * through ProtocolLib listeners. A repeating timer sums them once a second. setupListener is
 * guarded by a static flag, so the listeners and timer are registered once per class load. The
 * counters are plain int fields on each record, raised by the packet listeners and cleared by the
 * timer.
 */
package fr.albeno.fr.events.cheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import fr.albeno.fr.Guardian;
import fr.albeno.fr.GuardianPlayers;
import fr.albeno.fr.utils.CheatType;
import fr.albeno.fr.utils.Sanction;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Blink {
	/**
	 * Once true, later setupListener calls return without adding duplicate listeners or timers.
	 */
	private static boolean on = false;

	public static void setupListener() {
		if (on) {
			return;
		}
		on = true;
		Plugin plugin = Bukkit.getPluginManager().getPlugin("Guardian");

		Guardian.getProtocolManager()
				.addPacketListener(new PacketAdapter(plugin, ListenerPriority.NORMAL, PacketType.Play.Client.FLYING) {
					public void onPacketReceiving(PacketEvent event) {
						// The packet can have no player attached, so the event is ignored.
						if (event.getPlayer() == null) {
							return;
						}

						// Packets from a player without a record are not counted.
						GuardianPlayers wp = Guardian.get(event.getPlayer());
						if (wp == null) {
							return;
						}
						wp.flight += 1;
					}
				});

		Guardian.getProtocolManager().addPacketListener(
				new PacketAdapter(plugin, ListenerPriority.NORMAL, PacketType.Play.Client.POSITION_LOOK) {
					public void onPacketReceiving(PacketEvent event) {
						if (event.getPlayer() == null) {
							return;
						}

						GuardianPlayers wp = Guardian.get(event.getPlayer());
						if (wp == null) {
							return;
						}
						wp.position_look += 1;
					}
				});

		Guardian.getProtocolManager().addPacketListener(
				new PacketAdapter(plugin, ListenerPriority.NORMAL, PacketType.Play.Client.POSITION) {
					public void onPacketReceiving(PacketEvent event) {
						if (event.getPlayer() == null) {
							return;
						}

						GuardianPlayers wp = Guardian.get(event.getPlayer());
						if (wp == null) {
							return;
						}
						wp.position += 1;
					}
				});

		Guardian.getProtocolManager()
				.addPacketListener(new PacketAdapter(plugin, ListenerPriority.NORMAL, PacketType.Play.Client.LOOK) {
					public void onPacketReceiving(final PacketEvent event) {
						if (event.getPlayer() == null) {
							return;
						}

						GuardianPlayers wp = Guardian.get(event.getPlayer());
						if (wp == null) {
							return;
						}
						wp.look += 1;
					}
				});

		// Every second, flag players who sent more than 80 movement packets, then reset the counters
		new BukkitRunnable() {
			// Starts at once and repeats every 20 ticks, about one second at the normal 20 ticks
			// per second.
			public void run() {
				for (GuardianPlayers wp : Guardian.getGuardianPlayers()) {
					// Example: 30 flying + 25 position + 20 look + 10 position-look = 85, which is
					// over 80 and is reported if the player is on the ground.
					int packet = wp.flight + wp.position_look + wp.position + wp.look;

					// Players in the air, or with the bypass, are not reported even when over the limit.
					if (packet > 80 && wp.getPlayer().isOnGround() && !wp.hasByPass()) {
						Sanction.broadcastModo(wp.getPlayer(), CheatType.BLINK);
					}

					// The counters are cleared for every record, reported or not, so each sum
					// covers only the last interval.
					wp.flight = 0;
					wp.position_look = 0;
					wp.position = 0;
					wp.look = 0;
				}
			}
		}.runTaskTimer(plugin, 0L, 20L);
	}

}
