// Stand-in for the CraftBukkit 1.8.8 server: one flat world, a scheduler driven by tick(n), plug-in loading and a console.
package org.bukkit.craftbukkit.v1_8_R3;

import com.comphenix.protocol.ProtocolStandIn;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server {
    private final World world = new World();
    private final List<CraftPlayer> players = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, PluginCommand> commands = new HashMap<>();

    public CraftServer() {
        Bukkit.setServer(this);
    }

    public String getVersion() {
        return "git-Spigot-stand-in (MC: 1.8.8)";
    }

    public List<CraftPlayer> getOnlinePlayers() {
        return new ArrayList<>(players);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** Does what the server does at start-up for the plug-in jar or folder: plugin.yml, main class, commands, onLoad, onEnable. */
    public JavaPlugin loadPlugin(File file) throws Exception {
        ProtocolStandIn.start();
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        // findResource reads this jar's own plugin.yml, not one of a library on the class path.
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
        plugin.setName((String) description.get("name"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put(name.toString().toLowerCase(), new PluginCommand());
        }
        pluginManager.addPlugin(plugin);
        plugin.onLoad();
        plugin.onEnable();
        System.out.println("Enabled " + plugin.getName() + " " + description.get("version"));
        return plugin;
    }

    public CraftPlayer join(String name) {
        CraftPlayer player = new CraftPlayer(name, new Location(world, 0.5, 64, 0.5));
        players.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            scheduler.tick();
        }
    }

    /** Hands a command line, without its slash, to the executor that the plug-in set; false when no plug-in has the command. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            return false;
        }
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * The start: loads the plug-in that args[0] names, then reads console lines until its input ends:
     * "join NAME" or "join NAME op", "NAME /COMMAND" and "NAME TEXT" (printed unless cancelled); 20 ticks run after each line.
     */
    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer();
        server.loadPlugin(new File(args[0]));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = console.readLine()) != null; server.tick(20)) {
            String[] words = line.trim().split(" ", 2);
            CraftPlayer player = server.players.stream().filter(p -> p.getName().equals(words[0])).findFirst().orElse(null);
            if (words[0].equals("join") && words.length > 1) {
                String[] joining = words[1].split(" ");
                server.join(joining[0]).op = joining.length > 1 && joining[1].equals("op");
            } else if (player == null || words.length < 2) {
                System.out.println("Type join NAME, join NAME op, NAME /COMMAND or NAME TEXT for a player online");
            } else if (!words[1].startsWith("/")) {
                AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, words[1]);
                server.pluginManager.callEvent(chat);
                if (!chat.isCancelled()) {
                    System.out.println("<" + player.getName() + "> " + words[1]);
                }
            } else if (!server.dispatchCommand(player, words[1].substring(1))) {
                System.out.println("Unknown command: " + words[1]);
            }
        }
    }
}
