/*
 * Sends each online player holding Guardian.message an alert naming the flagged player, the failed
 * check and that player's ping. The first call with anyone online also schedules a one-tick
 * repeating task that averages ticks per second into tps.
 */
package fr.albeno.fr.utils;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Sanction {
	private static int tps =0;
	/**
	 * Stays -1 until the task is scheduled, then holds its id so it starts once.
	 */
	private static int task =-1;
	
	
	public static void broadcastModo(final Player p,CheatType cheat)
	{
		for(final Player player:Bukkit.getOnlinePlayers())
		{
			
			// Counts ticks per second and averages them into tps, in one task for the whole server
			if(task == -1)
			task = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("Guardian"), new Runnable()
		    {
		      long sec;
		      long currentSec;
		      int ticks;
		      int delay;
		      
		           public void run(){ 
		         
		        	  sec= System.currentTimeMillis() / 1000L;
		        	  if(currentSec == sec){
		        		  ticks++;
		        	  }else
		        	  {
		        		  currentSec = sec;
		        		  // With tps 20 and 18 ticks counted, tps becomes (20+18)/2 = 19 by
		        		  // integer division.
		        		  tps = (tps == 0 ? ticks : ( (tps+ticks)/ 2));
		        		  // Starts at 1 because the current tick already belongs to the new
		        		  // second.
		        		  ticks = 1;
		        	  }
		          }
		          
		    }, 0L, 1L);
			// Read from the CraftBukkit handle, once per recipient.
			int ping= ((CraftPlayer) p).getHandle().ping;
			if(player.hasPermission("Guardian.message"))
				player.sendMessage("§8* §4[Guardian]§7 "+p.getName()+" failed§8 "+cheat.getName()+" §7(ping:"+ping+")");
		}
		
	}
	

}
