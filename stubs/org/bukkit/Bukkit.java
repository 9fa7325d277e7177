// Stand-in for the Bukkit API and the Minecraft server.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
    private static final Logger log = Logger.getLogger("Minecraft");
    private static final CommandSender console = new CommandSender();
    private static final List<Listener> listeners = new ArrayList<>();
    private static JavaPlugin plugin;

    public static void main(String... lines) throws Exception {
        listeners.clear();
        plugin = (JavaPlugin) Class.forName((String) JavaPlugin.describe().get("main")).getConstructor().newInstance();
        plugin.onEnable();
        for (String line : lines) {
            if (line.startsWith("join ")) {
                PlayerJoinEvent event = new PlayerJoinEvent(getOfflinePlayer(line.substring(5)));
                for (Listener listener : listeners)
                    for (Method method : listener.getClass().getMethods())
                        if (method.isAnnotationPresent(EventHandler.class))
                            method.invoke(listener, event);
            } else
                dispatchCommand(console, line);
        }
        plugin.onDisable();
    }

    public static Logger getLogger() {
        return log;
    }

    public static CommandSender getConsoleSender() {
        return console;
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(name.getBytes());
        return () -> uuid;
    }

    /**
     * Unlike Bukkit, which returns false for an unknown command, this always returns true and just
     * logs the line as run.
     */
    public static boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        if (((Map<?, ?>) JavaPlugin.describe().get("commands")).containsKey(words[0]))
            plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
        else
            log.info("Server ran /" + line);
        return true;
    }

    public static Bukkit getScheduler() {
        return new Bukkit();
    }

    public static Bukkit getPluginManager() {
        return new Bukkit();
    }

    /**
     * Starts a bare thread and returns nothing, where Bukkit's scheduler returns a BukkitTask.
     */
    public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
        new Thread(task).start();
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }
}
