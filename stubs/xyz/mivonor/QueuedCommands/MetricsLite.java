// Stand-in for the plugin-statistics client, whose service is not here: it sends nothing.
package xyz.mivonor.QueuedCommands;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class MetricsLite {
    public MetricsLite(JavaPlugin plugin) throws IOException {
    }

    public boolean isOptOut() {
        return false;
    }

    public boolean start() {
        return true;
    }
}
