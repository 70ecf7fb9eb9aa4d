/*
 * Keeps the shared record list in step with the server: a new record on each join and removal of
 * the matching record on each quit.
 */
package fr.albeno.fr.events;

import fr.albeno.fr.Guardian;
import fr.albeno.fr.GuardianPlayers;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinListener implements Listener {
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Guardian.getGuardianPlayers().add(new GuardianPlayers(event.getPlayer()));
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        // If get finds no record, remove(null) returns false and the list is unchanged.
        Guardian.getGuardianPlayers().remove(Guardian.get(event.getPlayer()));
    }
}
