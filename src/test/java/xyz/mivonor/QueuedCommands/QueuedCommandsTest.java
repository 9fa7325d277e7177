/*
 * Runs the plugin inside the stub server through Bukkit.main, records every message sent to the
 * server logger, and asserts on that record. One test queues commands, restarts, and expects each
 * queued command to run once over two joins of the same player; the other waits up to about five
 * seconds for notices logged by background startup work.
 */
package xyz.mivonor.QueuedCommands;

import static org.junit.Assert.*;

import java.io.File;
import java.util.List;
import java.util.Vector;

import org.bukkit.Bukkit;
import org.junit.Before;
import org.junit.Test;

public class QueuedCommandsTest {
    private final List<String> logged = new Vector<>();

    @Before
    public void setUp() {
        // Removes any config left by an earlier test, so saved queues do not carry over between
        // tests.
        new File("plugins/QueuedCommands/config.yml").delete();
        Bukkit.getLogger().setFilter(record -> logged.add(record.getMessage()));
    }

    @Test
    public void queuedCommandsRunOnceOnJoinAfterRestart() throws Exception {
        Bukkit.main("queuecommand Steve", "queuecommand Steve give Steve 1", "queuecommand Steve say hi", "join Alex");
        assertTrue(logged.contains("\u00a7cUsage: /queuecommand <player> <command>"));
        // commandsMap is static and outlives the first Bukkit.main run in this JVM, so clearing it
        // makes the second run start without the commands still held in memory.
        QueuedCommands.commandsMap.clear();
        new java.io.FileWriter("plugins/QueuedCommands/config.yml", true).append("  x: {}\n").close();
        Bukkit.main("join Steve", "join Steve");
        logged.removeIf(message -> !message.startsWith("Server ran"));
        assertEquals(List.of("Server ran /give Steve 1", "Server ran /say hi"), logged);
    }

    @Test
    public void enableStartsMetricsAndFindsUpdate() throws Exception {
        System.setProperty("updater.latest", "QueuedCommands v1.1;CB 1.7.9");
        Bukkit.main();
        List<String> notices = List.of("Thank you for enabling Metrics!", "New version v1.1 for CB 1.7.9 is available now!");
        for (int i = 0; i < 100 && !logged.containsAll(notices); i++)
            Thread.sleep(50);
        assertTrue(logged.containsAll(notices));
    }
}
