// Minecraft server stand-in: loads one plug-in and plays "<player> <text>" lines.
package server;

import java.io.*;
import java.net.*;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleServer implements Server, CommandSender {

    private final PrintStream out;
    private final Map<String, OnlinePlayer> players = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final JavaPlugin plugin;

    public ConsoleServer(File pluginsFolder, PrintStream out, ClassLoader loader, String... players) throws Exception {
        this.out = out;
        for (String player : players) {
            String[] parts = player.split("[:,]");
            this.players.put(parts[0], new OnlinePlayer(parts[0], List.of(parts).subList(1, parts.length), this));
        }
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        this.plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
        this.plugin.init(this, description, new File(pluginsFolder, description.getString("name")));
        this.plugin.onEnable();
    }

    public void handle(String line) throws Exception {
        String[] parts = line.split(" ", 2);
        OnlinePlayer player = this.players.get(parts[0]);
        if (parts[1].startsWith("/")) {
            String[] words = parts[1].substring(1).split(" ");
            // An undeclared command makes getCommand return null and this throws, whereas a Bukkit
            // server replies that the command is unknown.
            this.plugin.getCommand(words[0]).execute(player == null ? this : player, words[0], Arrays.copyOfRange(words, 1, words.length));
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, parts[1]);
        for (Listener listener : this.listeners) {
            for (var method : listener.getClass().getMethods()) {
                // Handlers are found by reflection on each chat line, without the priority order
                // or ignoreCancelled option of Bukkit's event dispatch.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
        if (!event.isCancelled()) {
            for (OnlinePlayer receiver : this.players.values()) {
                // Uncancelled chat reaches every online player, since the stub event has no
                // recipients set to narrow it.
                receiver.sendMessage("<" + player.name + "> " + parts[1]);
            }
        }
    }

    public PluginManager getPluginManager() {
        return (listener, plugin) -> this.listeners.add(listener);
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return this.players.values();
    }

    public void sendMessage(String message) {
        this.out.println(message);
    }

    public boolean hasPermission(String name) {
        return true;
    }

    public String getName() {
        return "CONSOLE";
    }

    public Server getServer() {
        return this;
    }

    public static void main(String[] args) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, ConsoleServer.class.getClassLoader());
        ConsoleServer server = new ConsoleServer(new File("plugins"), System.out, loader, Arrays.copyOfRange(args, 1, args.length));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            server.handle(in.nextLine());
        }
        server.plugin.onDisable();
    }

    private record OnlinePlayer(String name, List<String> permissions, ConsoleServer server) implements Player {

        public void sendMessage(String message) {
            for (String line : message.split("\n")) {
                this.server.out.println("[" + this.name + "] " + line);
            }
        }

        public boolean hasPermission(String permission) {
            return this.permissions.contains(permission);
        }

        public String getName() {
            return this.name;
        }

        public Server getServer() {
            return this.server;
        }
    }
}
