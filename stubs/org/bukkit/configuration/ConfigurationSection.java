// Stand-in for Bukkit's configuration section: a map whose paths are plain keys.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection extends LinkedHashMap<String, Object> {
    public Set<String> getKeys(boolean deep) {
        return keySet();
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        if (!(value instanceof Map))
            return null;
        ConfigurationSection section = createSection(path);
        section.putAll((Map<String, Object>) value);
        return section;
    }

    /**
     * A missing path gives null here, where Bukkit gives an empty list.
     */
    public List<String> getStringList(String path) {
        return (List<String>) get(path);
    }

    public boolean getBoolean(String path, boolean def) {
        return (Boolean) getOrDefault(path, def);
    }

    public ConfigurationSection createSection(String path) {
        ConfigurationSection section = new ConfigurationSection();
        put(path, section);
        return section;
    }

    public void set(String path, Object value) {
        put(path, value);
    }
}
