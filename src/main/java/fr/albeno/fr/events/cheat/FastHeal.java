/*
 * Watches health regained from a full hunger bar and alerts staff when a player's satiated regen
 * comes less than a second after their previous one. The last regen time is stored on the
 * GuardianPlayers object returned by Guardian.get, and each checked event overwrites it. Players
 * whose ping is above 100 are skipped entirely.
 */
package fr.albeno.fr.events.cheat;

import fr.albeno.fr.Guardian;
import fr.albeno.fr.GuardianPlayers;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityRegainHealthEvent;

public class FastHeal implements Listener{
	
	/**
	 * Minimum gap in milliseconds between two satiated regens before a player is flagged.
	 */
	static long vanillaFoodRegen = 1000;
	
	  @EventHandler(ignoreCancelled = true, priority=EventPriority.LOWEST)
	  public void onPlayerHeathRegen(EntityRegainHealthEvent event) {
	    if ((event.getEntity() instanceof Player) && 
	    		(event.getRegainReason() == EntityRegainHealthEvent.RegainReason.SATIATED)) {
	      Player player = (Player)event.getEntity();
	      GuardianPlayers gp = Guardian.get(player);
	      if(!canBypass(player)){
	          // The gap is taken before the timestamp is reset, so a regen 600 ms after the last
	          // gives 600, which is under 1000 and triggers the alert.
	          long lastRegenTime = System.currentTimeMillis() - gp.lastFoodRegen;
	          gp.lastFoodRegen = System.currentTimeMillis();
	          if (lastRegenTime < vanillaFoodRegen) {
	              // Only online players holding Guardian.message see the alert, and the event
	              // itself is never cancelled.
	              for (Player p : Bukkit.getOnlinePlayers())
	                if (p.hasPermission("Guardian.message")) {
	                  p.sendMessage("§4[Guardian]§7 " + 
	  						  player.getName() + 
	  						  " failed FastFoodRegen §c!");
	                }
	               return;
	          }
	      }
	    }
	  }
	  
		private boolean canBypass(Player p){
			boolean result = false;
			// The cast to CraftPlayer ties this check to the 1.8 R3 server classes.
			int ping = ((CraftPlayer)p).getHandle().ping;
			if(ping>100){
				result = true;
			}
			return result;
		}

}
