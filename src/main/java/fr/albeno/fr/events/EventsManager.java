/*
 * Registers one instance of each event listener with Bukkit, with the plugin as owner. Bukkit
 * unregisters them when the plugin is disabled. JoinListener keeps the shared record list current,
 * and the cheat listeners read players' records from that list through Guardian.get.
 */
package fr.albeno.fr.events;

import fr.albeno.fr.Guardian;
import fr.albeno.fr.events.cheat.AntiKnockBack;
import fr.albeno.fr.events.cheat.AsyncPlayerTchat;
import fr.albeno.fr.events.cheat.Criticals;
import fr.albeno.fr.events.cheat.FastBow;
import fr.albeno.fr.events.cheat.FastBreak;
import fr.albeno.fr.events.cheat.FastHeal;
import fr.albeno.fr.events.cheat.Flight;
import fr.albeno.fr.events.cheat.NoFall;
import fr.albeno.fr.events.cheat.NoSlowDown;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;

public class EventsManager {
    /**
     * Plugin passed to registerEvents as the owner of every listener.
     */
    Guardian m;

    public EventsManager(Guardian pl) {
        this.m = pl;
    }

    public void registerEvent() {
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new JoinListener(), this.m);
        pm.registerEvents(new Flight(), this.m);
        pm.registerEvents(new NoSlowDown(), this.m);
        pm.registerEvents(new AntiKnockBack(), this.m);
        pm.registerEvents(new FastHeal(), this.m);
        pm.registerEvents(new FastBow(), this.m);
        pm.registerEvents(new Criticals(), this.m);
        pm.registerEvents(new NoFall(), this.m);
        pm.registerEvents(new FastBreak(), this.m);
        // The only listener here that is given the plugin reference when it is built.
        pm.registerEvents(new AsyncPlayerTchat(this.m), this.m);
    }
}
