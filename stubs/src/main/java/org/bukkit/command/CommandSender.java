// Stand-in for the Spigot 1.8.8 API.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
