// Stand-in for Bukkit's Plugin (no registry serves Bukkit).
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	String getName();

	PluginDescriptionFile getDescription();

	FileConfiguration getConfig();

	void saveConfig();
}
