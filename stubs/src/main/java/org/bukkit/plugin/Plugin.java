// Stand-in for the Spigot 1.8.8 API.
package org.bukkit.plugin;

public interface Plugin {
    String getName();
}
