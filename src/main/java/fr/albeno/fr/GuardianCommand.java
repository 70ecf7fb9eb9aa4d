/*
 * Handles /guardian for players only; console senders get no reply. With no arguments anyone gets
 * the version line. With arguments, and only with the permission Guardian.commands, the first
 * argument is matched case-insensitively against help and ff. The method always returns true, so
 * Bukkit never prints the usage text.
 */
package fr.albeno.fr;

import fr.albeno.fr.events.cheat.FORCEFIELD;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GuardianCommand
implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            // Returning true, not false, keeps Bukkit from printing the command's usage message.
            return true;
        }
        Player p = (Player)sender;
        if (args.length == 0) {
            p.sendMessage("§4[Guardian]§7 > §6Version 0.93 by ExampleDev");
        }
        // An unknown subcommand, or any argument without the permission, gets no reply at all.
        if (p.hasPermission("Guardian.commands") && args.length > 0) {
            String subCommand = args[0];
            if (subCommand.equalsIgnoreCase("help")) {
                this.help(p, args);
            }
            if (subCommand.equalsIgnoreCase("ff")) {
                this.ff(p, args);
            }
        }
        return true;
    }

    private void help(Player p, String[] args) {
        p.sendMessage("§b/guardian ff §8(To display bots)");
    }

    private void ff(Player p, String[] args) {
        // Both FORCEFIELD calls run each time the subcommand is used, in this order, before the
        // confirmation is sent.
        FORCEFIELD.checkForceField();
        FORCEFIELD.listenNPCDamage();
        p.sendMessage("§4[Guardian]§7 > §2Bots have emerged around the players");
    }
}
