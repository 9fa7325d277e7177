// Stand-in for Bukkit's command sender: the server console.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {
    public boolean hasPermission(String permission) {
        return true;
    }

    public void sendMessage(String message) {
        Bukkit.getLogger().info(message);
    }
}
