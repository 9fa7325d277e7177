// Stand-in for the update checker, whose site is not here: updater.latest names its newest release.
package xyz.mivonor.QueuedCommands;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public class Updater {
    public enum UpdateType { NO_DOWNLOAD }

    public enum UpdateResult { UPDATE_AVAILABLE, NO_UPDATE }

    private final String latest = System.getProperty("updater.latest");

    /**
     * Ignores every argument and queries no site, unlike the real checker; results come only from
     * the updater.latest property.
     */
    public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce) {
    }

    public UpdateResult getResult() {
        return latest == null || getLatestName().endsWith(" v" + JavaPlugin.describe().get("version"))
                ? UpdateResult.NO_UPDATE : UpdateResult.UPDATE_AVAILABLE;
    }

    public String getLatestName() {
        return latest.split(";")[0];
    }

    public String getLatestGameVersion() {
        return latest.split(";")[1];
    }
}
