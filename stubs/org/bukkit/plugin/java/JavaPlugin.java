// Stand-in for Bukkit's plugin base class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final String name = (String) describe().get("name");
    private final File configFile = new File("plugins/" + name, "config.yml");
    private final ConfigurationSection config = new ConfigurationSection();

    public abstract void onEnable();

    public abstract void onDisable();

    public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);

    public static Map<String, Object> describe() {
        return new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
    }

    public void saveDefaultConfig() {
        try {
            if (!configFile.exists()) {
                configFile.getParentFile().mkdirs();
                Files.copy(JavaPlugin.class.getResourceAsStream("/config.yml"), configFile.toPath());
            }
            config.putAll(new Yaml().load(Files.readString(configFile.toPath())));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Unlike Bukkit, which loads config.yml on the first getConfig, this never reads the file;
     * only saveDefaultConfig fills it.
     */
    public ConfigurationSection getConfig() {
        return config;
    }

    public void saveConfig() {
        try {
            Files.writeString(configFile.toPath(), new Yaml().dump(config));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public File getFile() {
        return new File("plugins", name + ".jar");
    }
}
