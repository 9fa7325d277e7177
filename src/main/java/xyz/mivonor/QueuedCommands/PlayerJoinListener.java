/*
 * Runs each queued command for a joining player as the console, in queue order, and then forgets
 * that queue.
 */
package xyz.mivonor.QueuedCommands;

import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event)
    {
        UUID uuid = event.getPlayer().getUniqueId();
        // Removing rather than just reading the entry means each queue runs only once, on the
        // first join after it was filled.
        List<String> value = QueuedCommands.commandsMap.remove(uuid);
        if (value == null)
            return;
        for (String command : value)
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
    }
}
