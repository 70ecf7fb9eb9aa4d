/*
 * Serves as the plugin's entry point: on load it fetches the ProtocolLib manager and messages
 * online operators, and on enable it registers listeners, sets up protocol handling, binds the gac
 * command and logs check names. Static maps and a list keyed to players hold shared state that
 * other classes reach through static getters.
 */
package fr.albeno.fr;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;

import fr.albeno.fr.events.EventsManager;
import fr.albeno.fr.utils.ManagerProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class GAC extends Guardian {
    public static HashMap<UUID, Integer> clickCount = new HashMap<>();
    public static HashMap<UUID, Double> clickRate = new HashMap<>();
    
    private static ProtocolManager protocolManager;

	public static ArrayList<GuardianPlayers> gp = new ArrayList<>();
    
	public static Plugin instance;
	
	@Override
	public void onLoad() {
		// Fetched at load time, so getProtocolManager returns null until onLoad has run.
		protocolManager = ProtocolLibrary.getProtocolManager();
		for(Player p: Bukkit.getOnlinePlayers()) {
			if(p.isOp()) {
				p.sendMessage("§4[GAC]§7 §cThe bug can reload !");
			}
		}
	}

	@Override
	public void onEnable() {
		EventsManager evts = new EventsManager(this);
		evts.registerEvent();
		ManagerProtocol.setupProtocols();
		
	    // Needs a gac command declared in the plugin description, since getCommand returns null
	    // otherwise.
	    getCommand("gac").setExecutor(new GuardianCommand());
	    System.out.println("[GAC] Enabling check AntiKnockBack");
	    System.out.println("[GAC] Enabling check Blink");
	    System.out.println("[GAC] Enabling check Criticals");
	    System.out.println("[GAC] Enabling check FastBow");
	    System.out.println("[GAC] Enabling check FastBreak");
	    System.out.println("[GAC] Enabling check FastHeal");
	    System.out.println("[GAC] Enabling check Flight");
	    System.out.println("[GAC] Enabling check FORCEFIELD");
	    System.out.println("[GAC] Enabling check NoFall");
	    System.out.println("[GAC] Enabling check NoSlowDown");
	    System.out.println("[GAC] Enabling check Timer");
	}

	@Override
	public void onDisable() {
		
	}

	public static Plugin getInstance() {
		return instance;
	}
	
    public static ProtocolManager getProtocolManager() {
        return protocolManager;
    }
    
	public static List<GuardianPlayers> getVirtualPlayers() {
		return gp;
	}
	
	public static Plugin getPlugin() {
		// Returns null when no plugin is registered under the name Guardian.
		return Bukkit.getPluginManager().getPlugin("Guardian");
	}
    
    /**
     * Returns the same live list as getVirtualPlayers, so callers' changes alter the shared state.
     */
    public static List<GuardianPlayers> getGuardianPlayers(){
	     return gp;
    }
    
	/**
	 * Linear scan comparing Player references by identity; returns the first match, or null when
	 * the player has no entry.
	 */
	public static GuardianPlayers get(Player player) {
		for(GuardianPlayers gps : gp) {
			if(gps.getPlayer() == player) {
				return gps;
			}
		}
		return null;
	}
}
