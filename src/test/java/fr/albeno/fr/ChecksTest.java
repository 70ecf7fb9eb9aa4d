/*
 * Drives the checks through the one shared TestServer: players join by name, events go through
 * call, and alerts counts the op's alert lines for a player and check. The tests pair a player
 * that must be reported with others that differ in one thing (draw force, material, game mode,
 * ping, height, on-ground state or distance) and must not be. Every test shares the server and
 * ADMIN's message list, and alerts matches on the player's name, so each test joins players under
 * fresh names.
 */
package fr.albeno.fr;

import static fr.albeno.fr.TestServer.ADMIN;
import static fr.albeno.fr.TestServer.SERVER;
import static fr.albeno.fr.TestServer.alerts;
import static fr.albeno.fr.TestServer.call;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolStandIn;

import java.util.Collections;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent.RegainReason;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerVelocityEvent;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

/** Each check, with a case that it must report and cases that it must not. */
class ChecksTest {
    /**
     * Setting the location field directly fires no move event. An x and z of 0.5 put the player in
     * the middle of block column 0, 0, so y alone picks the block that Location.getBlock returns.
     */
    static CraftPlayer joinAt(String name, double y) {
        CraftPlayer player = SERVER.join(name);
        player.location = at(player, 0.5, y);
        return player;
    }

    /**
     * Keeps z at 0.5, so a move to this spot changes only x and y. The four-argument constructor
     * leaves yaw and pitch at 0.
     */
    static Location at(CraftPlayer player, double x, double y) {
        return new Location(player.location.getWorld(), x, y, 0.5);
    }

    @Test
    void fastBowReportsASecondFullDrawWithin500Ms() {
        CraftPlayer archer = SERVER.join("archer");
        CraftPlayer halfDraw = SERVER.join("halfDraw");
        CraftPlayer exempt = SERVER.join("exemptArcher");
        exempt.permissions.add("Guardian.bypass");
        // The first full-force shot goes through. The second comes at once, inside the 500 ms that
        // the test name gives, and is cancelled.
        assertFalse(call(new EntityShootBowEvent(archer, 1.0F)).isCancelled());
        assertTrue(call(new EntityShootBowEvent(archer, 1.0F)).isCancelled());
        // Two shots each: 0.5 is not a full draw, and Guardian.bypass exempts the third archer, so
        // neither of them is ever cancelled.
        for (int i = 0; i < 2; i++) {
            assertFalse(call(new EntityShootBowEvent(halfDraw, 0.5F)).isCancelled());
            assertFalse(call(new EntityShootBowEvent(exempt, 1.0F)).isCancelled());
        }
        assertEquals(1, alerts(archer, "FastBow"));
        assertEquals(0, alerts(halfDraw, "FastBow") + alerts(exempt, "FastBow"));
        // Alerts share the one tick counter that the first alert started, so a later one schedules no task.
        int next = SERVER.getScheduler().runTaskLater(TestServer.PLUGIN, () -> { }, 1).getTaskId() + 1;
        assertTrue(call(new EntityShootBowEvent(archer, 1.0F)).isCancelled());
        // The expected id is one past the probe taken before the shot. Equal ids mean that nothing
        // was scheduled between the two probes, so the third alert added no task.
        assertEquals(next, SERVER.getScheduler().runTaskLater(TestServer.PLUGIN, () -> { }, 1).getTaskId());
    }

    @Test
    void fastBreakReportsASecondStoneWithin360Ms() {
        CraftPlayer miner = SERVER.join("miner");
        CraftPlayer digger = SERVER.join("digger");
        CraftPlayer builder = SERVER.join("builder");
        builder.gameMode = GameMode.CREATIVE;
        // The block under the miner's feet. Only the block below it is set, to dirt.
        Block stone = miner.getLocation().getBlock().getRelative(0, -1, 0);
        Block dirt = stone.getRelative(0, -1, 0);
        dirt.setType(Material.DIRT);
        // Breaking the same block again at once is cancelled. The loop checks that dirt, and a
        // creative-mode player breaking this block, are let through twice in a row.
        assertFalse(call(new BlockBreakEvent(stone, miner)).isCancelled());
        assertTrue(call(new BlockBreakEvent(stone, miner)).isCancelled());
        for (int i = 0; i < 2; i++) {
            assertFalse(call(new BlockBreakEvent(dirt, digger)).isCancelled());
            assertFalse(call(new BlockBreakEvent(stone, builder)).isCancelled());
        }
        assertEquals(1, alerts(miner, "FastBreak"));
        assertEquals(0, alerts(digger, "FastBreak") + alerts(builder, "FastBreak"));
    }

    @Test
    void antiKnockBackReportsAPlayerUnmovedThreeTicksAfterAVelocity() {
        CraftPlayer still = SERVER.join("still");
        CraftPlayer pushed = SERVER.join("pushed");
        CraftPlayer lagging = SERVER.join("lagging");
        // A ping of 150 must exempt this player, even though it never moves after its velocity.
        lagging.getHandle().ping = 150;
        for (CraftPlayer player : new CraftPlayer[] {still, pushed, lagging}) {
            call(new PlayerVelocityEvent(player, new Vector(0.4, 0.36, -0.4)));
        }
        // Only pushed moves after the velocity, 0.4 along x (0.5 to 0.9) and up 0.3.
        pushed.move(at(pushed, 0.9, 64.3));
        // Three ticks is the wait, from the test name, after which a player that has not moved is
        // reported.
        SERVER.tick(3);
        assertEquals(1, alerts(still, "AntiKnockBack"));
        assertEquals(0, alerts(pushed, "AntiKnockBack") + alerts(lagging, "AntiKnockBack"));
    }

    /**
     * Cycles through the four movement types so that each of Blink's counters rises. For example,
     * 81 packets give 21 FLYING, since i % 4 is 0 for i = 0, 4, …, 80, and 20 of each other type.
     */
    static void sendMovementPackets(CraftPlayer player, int count) {
        PacketType[] types = {PacketType.Play.Client.FLYING, PacketType.Play.Client.POSITION,
                PacketType.Play.Client.POSITION_LOOK, PacketType.Play.Client.LOOK};
        for (int i = 0; i < count; i++) {
            ProtocolStandIn.receive(player, types[i % types.length]);
        }
    }

    @Test
    void blinkReportsOver80MovementPacketsInASecondOnTheGround() {
        // The player in the air, over the limit and before the others in the list, must not end the pass.
        CraftPlayer jumper = SERVER.join("jumper");
        jumper.onGround = false;
        CraftPlayer blinker = SERVER.join("blinker");
        CraftPlayer walker = SERVER.join("walker");
        // A full second first, so the counts start from a reset.
        SERVER.tick(20);
        sendMovementPackets(jumper, 90);
        sendMovementPackets(blinker, 81);
        sendMovementPackets(walker, 80);
        // The next once-a-second pass judges the counts: blinker's 81 is over the limit of 80, and
        // walker's 80 is not.
        SERVER.tick(20);
        assertEquals(1, alerts(blinker, "Blink"));
        assertEquals(0, alerts(jumper, "Blink") + alerts(walker, "Blink"));
    }

    @Test
    void fastHealAlertsTwoSatiatedRegainsWithin1000Ms() {
        CraftPlayer eater = SERVER.join("eater");
        CraftPlayer lagging = SERVER.join("laggingEater");
        lagging.getHandle().ping = 150;
        // eater's first regen measures from lastFoodRegen 0, a gap far over 1000 ms, so it only
        // stores the time. The second comes a few ms later, under 1000, and alerts. laggingEater's
        // ping of 150 is over 100, so canBypass skips both of its regens.
        for (int i = 0; i < 2; i++) {
            call(new EntityRegainHealthEvent(eater, RegainReason.SATIATED));
            call(new EntityRegainHealthEvent(lagging, RegainReason.SATIATED));
        }
        // FastHeal sends its own message, not the alert format that alerts counts, so the op's
        // list is searched for the exact text.
        assertTrue(ADMIN.messages.contains("§4[Guardian]§7 eater failed FastFoodRegen §c!"));
        assertFalse(ADMIN.messages.contains("§4[Guardian]§7 laggingEater failed FastFoodRegen §c!"));
    }

    @Test
    void chatAllowsOneMessageEveryTwoSeconds() throws InterruptedException {
        CraftPlayer talker = SERVER.join("talker");
        String warning = "§cNe spam pas, un message toutes les 2 secondes !";
        call(new AsyncPlayerChatEvent(talker, "hello"));
        assertTrue(call(new AsyncPlayerChatEvent(talker, "hello again")).isCancelled());
        // One warning for each cancelled message, so the count is 1 here and 2 at the end.
        assertEquals(1, Collections.frequency(talker.messages, warning));
        // Waiting 2000 ms takes the next message out of the two-second window. The message right
        // after it starts a new window and is cancelled.
        Thread.sleep(2000);
        assertFalse(call(new AsyncPlayerChatEvent(talker, "later")).isCancelled());
        assertTrue(call(new AsyncPlayerChatEvent(talker, "too soon after later")).isCancelled());
        assertEquals(2, Collections.frequency(talker.messages, warning));
    }

    @Test
    void flightReportsMoreThan10MovesInTheAirThatDoNotGoDown() {
        CraftPlayer flyer = joinAt("flyer", 66);
        CraftPlayer jumper = joinAt("jumperFlight", 64);
        double[] jump = {64.42, 64.75, 65.0, 65.17, 65.25, 65.25, 65.17, 65.0, 64.75, 64.42, 64.0};
        for (int i = 0; i < 3 * jump.length; i++) {
            // flyer stays at y 66 and never goes down, so every move adds to airMoves. The count
            // passes 10 on moves 11, 22 and 33, and resets each time, which gives 3 alerts in 33
            // moves.
            flyer.move(at(flyer, 0.5, 66));
            // At most six moves in a row fail to go down (64.42 up to the repeated 65.25). The
            // move to 65.17 then goes down and resets the count, so it never passes 10.
            jumper.move(at(jumper, 0.5, jump[i % jump.length]));
        }
        assertEquals(3, alerts(flyer, "Flight"));
        assertEquals(0, alerts(jumper, "Flight"));
    }

    @Test
    void noFallReportsFallingWhileClaimingTheGround() {
        CraftPlayer cheater = joinAt("noFaller", 70);
        CraftPlayer faller = joinAt("faller", 70);
        faller.onGround = false;
        // Both drop from 70 to 69. Only cheater still claims the ground, which is what NoFall
        // reports.
        cheater.move(at(cheater, 0.5, 69));
        faller.move(at(faller, 0.5, 69));
        assertEquals(1, alerts(cheater, "NoFall"));
        assertEquals(0, alerts(faller, "NoFall"));
    }

    @Test
    void noSlowDownReportsFastMovesWhileBlocking() {
        CraftPlayer cheater = SERVER.join("noSlower");
        CraftPlayer blocker = SERVER.join("blocker");
        cheater.blocking = true;
        blocker.blocking = true;
        // The two targets are 0.2 apart in x, and NoSlowDown reports |dx| + |dz| over 0.2. The
        // test expects cheater's move to go over the limit and blocker's to stay under it.
        cheater.move(at(cheater, 0.8, 64));
        blocker.move(at(blocker, 0.6, 64));
        assertEquals(1, alerts(cheater, "NoSlowDown"));
        assertEquals(0, alerts(blocker, "NoSlowDown"));
    }

    @Test
    void criticalsReportsAFakedFallJustAboveTheGround() {
        // Both players sit 0.05 above a whole y, under the 0.1 limit. What sets them apart is the
        // block below: the test expects a solid one under cheater at 64 and none under jumper at
        // 66.
        CraftPlayer cheater = joinAt("criticaller", 64.05);
        CraftPlayer jumper = joinAt("jumperCritical", 66.05);
        for (CraftPlayer player : new CraftPlayer[] {cheater, jumper}) {
            player.onGround = false;
            player.fallDistance = 0.5F;
            // The player is the damager, which is the role that Criticals checks. ADMIN is only
            // the one being hit.
            call(new EntityDamageByEntityEvent(player, ADMIN));
        }
        assertEquals(1, alerts(cheater, "Criticals"));
        assertEquals(0, alerts(jumper, "Criticals"));
    }
}
