/*
 * Counts scheduler runs per wall-clock second and blends each finished second's count into the
 * shared static tps average.
 */
package fr.albeno.fr.utils;

import org.bukkit.Bukkit;

public class TPS implements Runnable {

  long sec;
  long currentSec;
  public int ticks;
  int delay;
  public static double tps = 20;
  int index = -1;
  
  public TPS() {
    Bukkit.getScheduler().runTaskTimer(Bukkit.getPluginManager().getPlugin("GAC"), this, 0L, 1L);
  }
  
  @Override
  public void run() {
    
   
    sec = (System.currentTimeMillis()/1000);
    if (currentSec == sec) {
      ticks++;
    }
    else {
      currentSec = sec;
      // Averages the finished second's count with the previous value, e.g. 20 and 18 give 19.
      tps = tps == 0 ? ticks : (tps + ticks) / 2;
      ticks = 1;
    }
  }
  
}
