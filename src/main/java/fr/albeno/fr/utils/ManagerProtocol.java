/*
 * Stores the ProtocolLib manager taken from Guardian in a static field, then runs the Blink and
 * FORCEFIELD setup calls.
 */
package fr.albeno.fr.utils;

import com.comphenix.protocol.ProtocolManager;

import fr.albeno.fr.Guardian;
import fr.albeno.fr.events.cheat.Blink;
import fr.albeno.fr.events.cheat.FORCEFIELD;

@SuppressWarnings("deprecation")
public class ManagerProtocol {

	private static ProtocolManager protocolManager;

	/**
	 * The manager is read before the three setup calls, which run in this fixed order.
	 */
	public static void setupProtocols() {
		protocolManager = Guardian.getProtocolManager();
		Blink.setupListener();
		FORCEFIELD.checkForceField();
		FORCEFIELD.listenNPCDamage();
	}

}
