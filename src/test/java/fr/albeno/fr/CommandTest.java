/*
 * Tests the plug-in's start, the /guardian command as different senders type it, and FORCEFIELD's
 * bots. The load is checked through what the op already online received. The ff test works out
 * where a bot must stand from the target's yaw, hits both a bot and a plain zombie, and hits the
 * bot again after it is gone. It expects exactly one alert in all.
 */
package fr.albeno.fr;

import static fr.albeno.fr.TestServer.SERVER;
import static fr.albeno.fr.TestServer.alerts;
import static fr.albeno.fr.TestServer.call;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.junit.jupiter.api.Test;

/** The start, /guardian as a player types it, and hits on the bots of /guardian ff. */
class CommandTest {
    @Test
    void loadsWarnsOnlineOpsAndRecordsJoiningPlayersUntilTheyQuit() {
        // ADMIN is an op who was online before the plug-in loaded, so the load warning reaches it.
        assertTrue(TestServer.ADMIN.messages.contains("§4[Guardian]§7 §cThe bug can reload !"));
        assertSame(TestServer.PLUGIN, Bukkit.getPluginManager().getPlugin("Guardian"));
        assertSame(TestServer.PLUGIN, Guardian.getInstance());
        CraftPlayer newcomer = SERVER.join("newcomer");
        assertNotNull(Guardian.get(newcomer));
        call(new PlayerQuitEvent(newcomer));
        // The record lasts only from join to quit.
        assertNull(Guardian.get(newcomer));
    }

    @Test
    void versionToAnyPlayerAndHelpWithGuardianCommands() {
        CraftPlayer player = SERVER.join("visitor");
        CraftPlayer moderator = SERVER.join("helpModerator");
        moderator.permissions.add("Guardian.commands");
        List<String> console = new ArrayList<>();
        // A sender that is not a Player and only collects the messages it receives.
        CommandSender notAPlayer = console::add;
        SERVER.dispatchCommand(player, "guardian");
        SERVER.dispatchCommand(notAPlayer, "guardian");
        SERVER.dispatchCommand(player, "guardian help");
        SERVER.dispatchCommand(moderator, "guardian help");
        assertEquals("[§4[Guardian]§7 > §6Version 0.93 by ExampleDev]", player.messages.toString());
        assertEquals("[]", console.toString());
        // visitor lacks Guardian.commands, so help sends it nothing and the version line is its
        // only message. The console got nothing at all, not even the version.
        assertEquals("[§b/guardian ff §8(To display bots)]", moderator.messages.toString());
    }

    @Test
    void ffSpawnsBotsBehindPlayersAndReportsHitsOnThem() {
        CraftPlayer target = SERVER.join("target");
        Location look = new Location(target.location.getWorld(), 10.5, 64, 10.5, 90, 0);
        target.location = look;
        CraftPlayer player = SERVER.join("curious");
        CraftPlayer moderator = SERVER.join("moderator");
        moderator.permissions.add("Guardian.commands");
        List<Entity> entities = look.getWorld().getEntities();
        int before = entities.size();

        SERVER.dispatchCommand(player, "guardian ff");
        // Without Guardian.commands, ff spawns no bots and sends no reply.
        assertEquals(before, entities.size());
        assertTrue(player.messages.isEmpty());

        SERVER.dispatchCommand(moderator, "guardian ff");
        // A second ff spawns more bots, but listenNPCDamage's flag keeps the listener from
        // registering twice. Two registrations would turn the one hit below into 2 alerts.
        SERVER.dispatchCommand(moderator, "guardian ff");
        assertEquals("§4[Guardian]§7 > §2Bots have emerged around the players", moderator.messages.get(0));
        // Yaw 90 makes getDirection (-1, 0, 0), so the bot stands at 10.5 + 2 = 12.5 in x, at a
        // squared distance of 4 from the target.
        Entity bot = entities.stream().filter(e -> e.getLocation().distanceSquared(look) == 4).findFirst().get();
        assertEquals(12.5, bot.getLocation().getX(), 1e-9);

        // A zombie spawned by hand is not in the bot set, so hitting it is neither cancelled nor
        // reported.
        Entity other = look.getWorld().spawnEntity(look, EntityType.ZOMBIE);
        assertTrue(call(new EntityDamageByEntityEvent(target, bot)).isCancelled());
        call(new EntityDamageByEntityEvent(target, other));
        // After 40 ticks the scheduled task takes the bot's id out of the set, so the later hit is
        // not reported.
        SERVER.tick(40);
        call(new EntityDamageByEntityEvent(target, bot));
        assertEquals(1, alerts(target, "FORCEFIELD"));
    }
}
