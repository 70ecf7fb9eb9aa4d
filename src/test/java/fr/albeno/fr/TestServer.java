package fr.albeno.fr;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One stand-in server for the whole JVM, with the plug-in loaded from target/classes once (Guardian,
 * Blink and FORCEFIELD keep static state). The op "admin" is online before the plug-in loads, as on
 * a reload, and reads the staff alerts.
 */
final class TestServer {
    static final CraftServer SERVER = new CraftServer();
    static final CraftPlayer ADMIN = SERVER.join("admin");
    static final JavaPlugin PLUGIN;

    static {
        ADMIN.op = true;
        try {
            PLUGIN = SERVER.loadPlugin(new File("target/classes"));
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    static <E extends Event> E call(E event) {
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    /** How many staff alerts name this player and check. */
    static long alerts(CraftPlayer player, String check) {
        String alert = "§8* §4[Guardian]§7 " + player.getName() + " failed§8 " + check + " §7(ping:"
                + player.getHandle().ping + ")";
        return ADMIN.messages.stream().filter(alert::equals).count();
    }
}
