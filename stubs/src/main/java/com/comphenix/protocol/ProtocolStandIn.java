// Stand-in for ProtocolLib's plug-in side, which needs a real server's network: it keeps the packet listeners and hands them the client packets that receive() gets.
package com.comphenix.protocol;

import com.comphenix.protocol.events.ListeningWhitelist;
import com.comphenix.protocol.events.NetworkMarker;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.events.PacketListener;
import com.comphenix.protocol.injector.PacketConstructor;
import com.comphenix.protocol.injector.netty.WirePacket;
import com.comphenix.protocol.utility.MinecraftVersion;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class ProtocolStandIn extends ProtocolLibrary implements ProtocolManager {
    private final List<PacketListener> listeners = new ArrayList<>();

    /** Sets this stand-in as ProtocolLibrary's manager, once. */
    public static void start() {
        if (getProtocolManager() == null) {
            init(null, null, new ProtocolStandIn(), null, getErrorReporter());
        }
    }

    /** Hands a client packet of this type from this player to each listener whose receiving whitelist holds the type. */
    public static void receive(Player player, PacketType type) {
        ProtocolStandIn manager = (ProtocolStandIn) getProtocolManager();
        // Listeners are called in the order they were added. ProtocolLib orders them by the
        // priority in each listening whitelist.
        for (PacketListener listener : new ArrayList<>(manager.listeners)) {
            if (listener.getReceivingWhitelist().getTypes().contains(type)) {
                // A PacketContainer cannot be made without a real server, so the event holds none.
                listener.onPacketReceiving(new PacketEvent(manager) {
                    public Player getPlayer() {
                        return player;
                    }
                });
            }
        }
    }

    public void addPacketListener(PacketListener listener) {
        listeners.add(listener);
    }

    // The project calls none of the members below: they refuse.

    private static UnsupportedOperationException refused() {
        return new UnsupportedOperationException("not in the ProtocolLib stand-in");
    }

    /**
     * Throws, where ProtocolLib returns the client's protocol version.
     */
    public int getProtocolVersion(Player player) { throw refused(); }
    public void sendServerPacket(Player receiver, PacketContainer packet) { throw refused(); }
    public void sendServerPacket(Player receiver, PacketContainer packet, boolean filters) { throw refused(); }
    public void sendServerPacket(Player receiver, PacketContainer packet, NetworkMarker marker, boolean filters) { throw refused(); }
    public void sendWirePacket(Player receiver, int id, byte[] bytes) { throw refused(); }
    public void sendWirePacket(Player receiver, WirePacket packet) { throw refused(); }
    public void receiveClientPacket(Player sender, PacketContainer packet) { throw refused(); }
    public void receiveClientPacket(Player sender, PacketContainer packet, boolean filters) { throw refused(); }
    public void receiveClientPacket(Player sender, PacketContainer packet, NetworkMarker marker, boolean filters) { throw refused(); }
    public void broadcastServerPacket(PacketContainer packet) { throw refused(); }
    public void broadcastServerPacket(PacketContainer packet, Entity entity, boolean includeTracker) { throw refused(); }
    public void broadcastServerPacket(PacketContainer packet, Location origin, int maxObserverDistance) { throw refused(); }
    public void broadcastServerPacket(PacketContainer packet, Collection<? extends Player> targetPlayers) { throw refused(); }
    /**
     * Throws, where ProtocolLib returns the registered listeners.
     */
    public ImmutableSet<PacketListener> getPacketListeners() { throw refused(); }
    /**
     * Throws, where ProtocolLib removes the listener. A listener added here stays for the whole
     * JVM.
     */
    public void removePacketListener(PacketListener listener) { throw refused(); }
    public void removePacketListeners(Plugin plugin) { throw refused(); }
    public PacketContainer createPacket(PacketType type) { throw refused(); }
    public PacketContainer createPacket(PacketType type, boolean forceDefaults) { throw refused(); }
    public PacketConstructor createPacketConstructor(PacketType type, Object... values) { throw refused(); }
    public void updateEntity(Entity entity, List<Player> observers) { throw refused(); }
    public Entity getEntityFromID(World container, int id) { throw refused(); }
    public List<Player> getEntityTrackers(Entity entity) { throw refused(); }
    public Set<PacketType> getSendingFilterTypes() { throw refused(); }
    public Set<PacketType> getReceivingFilterTypes() { throw refused(); }
    public MinecraftVersion getMinecraftVersion() { throw refused(); }
    public boolean isClosed() { throw refused(); }
    public AsynchronousManager getAsynchronousManager() { throw refused(); }
    public void verifyWhitelist(PacketListener listener, ListeningWhitelist whitelist) { throw refused(); }
}
