/*
 * Keeps one mutable static chat prefix and returns it through a getter.
 */
package fr.albeno.fr.utils;

public class ChatUtils {

	public static String prefix = "§4[Guardian]§7 ";

	public static String getGuardianPrefix() {
		return prefix;
	}

}
