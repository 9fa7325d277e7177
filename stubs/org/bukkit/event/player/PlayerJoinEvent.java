// Stand-in for Bukkit's player join event.
package org.bukkit.event.player;

import org.bukkit.OfflinePlayer;

public class PlayerJoinEvent {
    private final OfflinePlayer player;

    /**
     * Takes only an OfflinePlayer, where Bukkit's event takes a Player and a join message.
     */
    public PlayerJoinEvent(OfflinePlayer player) {
        this.player = player;
    }

    public OfflinePlayer getPlayer() {
        return player;
    }
}
