/*
 * Queues console commands for players and runs them the next time each player joins. The static
 * commandsMap is the shared state: onEnable fills it from the config's Players section, onCommand
 * appends to it, PlayerJoinListener drains it on join, and onDisable writes what remains back to
 * the config. The map is loaded before the listener is registered, so stored queues are already
 * there when the first join is handled. Metrics and an asynchronous update check are started
 * first, each only when its config flag is on.
 */
package xyz.mivonor.QueuedCommands;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.java.JavaPlugin;

public class QueuedCommands extends JavaPlugin {
    /**
     * Keyed by player UUID; each list holds full command lines in the order they were queued, and
     * a UUID missing from the map has nothing pending.
     */
    static final Map<UUID, List<String>> commandsMap = new HashMap<>();
    private final static Logger log = Bukkit.getLogger();

    @Override
    public void onEnable()
    {
        saveDefaultConfig();

        //Start Metrics
        if (getConfig().getBoolean("enableMetrics", true)) {
            try {
                MetricsLite metrics = new MetricsLite(this);
                if (metrics.isOptOut()) {
                    metrics = null;
                } else {
                    metrics.start();
                    log.info("Thank you for enabling Metrics!");
                }
            } catch (IOException e) {
                log.warning("Unable to start Metrics service.");
            }
        }

        //Start Updater
        if (getConfig().getBoolean("enableUpdater", true))
        {
            // The check is scheduled on another thread, so onEnable and server startup do not wait
            // for it.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Updater updater = new Updater(QueuedCommands.this, 82837, QueuedCommands.this.getFile(),
                            Updater.UpdateType.NO_DOWNLOAD, true);
                    // The second space-separated word of the latest name is logged as the version,
                    // e.g. a name "QueuedCommands v1.2" logs "v1.2".
                    if (updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE)
                        log.info("New version " + updater.getLatestName().split(" ")[1] +
                                " for " + updater.getLatestGameVersion() + " is available now!");
                }
            };
            Bukkit.getScheduler().runTaskAsynchronously(this, runnable);
        }

        //Read Config
        ConfigurationSection players = getConfig().getConfigurationSection("Players");
        if (players != null)
            for (String uuidString : players.getKeys(false))
            {
                // Each key under Players is a UUID string whose section holds a commands list;
                // getStringList gives an empty list when that entry is absent.
                ConfigurationSection player = players.getConfigurationSection(uuidString);
                try {
                    UUID uuid = UUID.fromString(uuidString);
                    commandsMap.put(uuid, player.getStringList("commands"));
                } catch (IllegalArgumentException e) {
                    // A key that is not a valid UUID is skipped so the rest still load.
                }
            }

        //Register Listener
        Bukkit.getPluginManager().registerEvents(new PlayerJoinListener(), this);
    }

    @Override
    public void onDisable() {
        // Replace the stored section so commands already run are not kept
        ConfigurationSection players = getConfig().createSection("Players");
        for (Map.Entry<UUID, List<String>> entry : commandsMap.entrySet())
            players.createSection(entry.getKey().toString()).set("commands", entry.getValue());
        // Without this save, commands queued since the plugin was enabled would be lost on
        // restart.
        saveConfig();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender.hasPermission("QueuedCommands.admin")) {
            // Two arguments are the minimum: the player name plus at least one word of the
            // command.
            if (args.length >= 2) {
                OfflinePlayer player = Bukkit.getOfflinePlayer(args[0]);
                if (player != null) {
                    // Joins args[1..] with single spaces, e.g. {Steve, give, Steve, diamond} gives
                    // "give Steve diamond"; the last word is added after the loop, so there is no
                    // trailing space.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 1; i < args.length - 1; i ++)
                        sb.append(args[i]).append(" ");
                    sb.append(args[args.length - 1]);
                    UUID uuid = player.getUniqueId();

                    // New players get a mutable list so later appends work, and appending to an
                    // existing list keeps commands in the order they were queued.
                    List<String> list = commandsMap.get(uuid);
                    if (list == null)
                        commandsMap.put(uuid, Lists.newArrayList(sb.toString()));
                    else {
                        list.add(sb.toString());
                        commandsMap.put(uuid, list);
                    }

                } else {
                    sender.sendMessage(ChatColor.RED + "Cannot find player " + args[0] + ".");
                }
            } else {
                sender.sendMessage(ChatColor.RED + "Usage: /" + label + " <player> <command>");
            }
        } else {
            sender.sendMessage(ChatColor.RED + "You don't have permission to use this command.");
        }
        // Every branch returns true, including success, which sends no confirmation to the sender.
        return true;
    }
}
