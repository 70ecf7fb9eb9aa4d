/*
 * Plugin entry point that holds the state shared by every check: a list with one record per online
 * player and the ProtocolLib manager. onLoad fetches the protocol manager and warns operators.
 * onEnable then stores the instance, creates records for players already online, registers the
 * listeners, the packet setup and the /guardian executor, in that order. Checks find a player's
 * record through get, which returns null when none exists.
 */
package fr.albeno.fr;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;

import fr.albeno.fr.events.EventsManager;
import fr.albeno.fr.utils.ManagerProtocol;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Guardian extends JavaPlugin {
    public static HashMap<UUID,Integer> clickCount = new HashMap<>();
    public static HashMap<UUID,Double> clickRate = new HashMap<>();
    private static ProtocolManager protocolManager;
    /**
     * A copy-on-write list, so loops over it see a fixed snapshot and do not throw when a join or
     * quit adds or removes a record during the loop.
     */
    public static List<GuardianPlayers> gp = new CopyOnWriteArrayList<>();
    public static Plugin instance;

    @Override
    public void onLoad() {
        // Fetched in onLoad, which runs before onEnable, so getProtocolManager already returns it
        // when packet listeners are set up.
        protocolManager = ProtocolLibrary.getProtocolManager();
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p.isOp()) {
                p.sendMessage("§4[Guardian]§7 §cThe bug can reload !");
            }
        }
    }

    @Override
    public void onEnable() {
        // Set before anything else, so code reading Guardian.instance during the rest of enable,
        // such as a scheduler call, gets a non-null plugin.
        instance = this;
        // Players already online, as on a reload, get the record that their join would have made.
        for (Player p : Bukkit.getOnlinePlayers()) {
            gp.add(new GuardianPlayers(p));
        }
        new EventsManager(this).registerEvent();
        ManagerProtocol.setupProtocols();
        this.getCommand("guardian").setExecutor(new GuardianCommand());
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

    /**
     * Returns the same list object as getGuardianPlayers.
     */
    public static List<GuardianPlayers> getVirtualPlayers() {
        return gp;
    }

    public static Plugin getPlugin() {
        // Looks the plugin up by the name "Guardian" and returns null if it is registered under
        // another name.
        return Bukkit.getPluginManager().getPlugin("Guardian");
    }

    public static List<GuardianPlayers> getGuardianPlayers() {
        return gp;
    }

    /**
     * A linear scan that compares Player objects by reference (==), not by UUID. It returns null
     * when the player has no record.
     */
    public static GuardianPlayers get(Player player) {
        for (GuardianPlayers gps : gp) {
            if (gps.getPlayer() == player)
                return gps;
        }
        return null;
    }
}
