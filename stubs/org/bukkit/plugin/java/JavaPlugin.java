// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	/**
	 * Folder uses the class name, not Bukkit's plugin.yml name.
	 */
	private Path file = Paths.get("plugins", getClass().getSimpleName(), "config.yml");
	private FileConfiguration config;
	
	public PluginDescriptionFile getDescription() { return new PluginDescriptionFile(); }
	public Logger getLogger() { return Logger.getLogger(getClass().getName()); }
	public Server getServer() { return new Server(); }
	/**
	 * Null until reloadConfig; Bukkit's getConfig loads it lazily.
	 */
	public FileConfiguration getConfig() { return config; }
	
	public void saveDefaultConfig() {
		if (Files.exists(file)) return;
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			Files.createDirectories(file.getParent());
			Files.copy(in, file);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	public void reloadConfig() {
		try {
			config = new Yaml().loadAs(new String(Files.readAllBytes(file), "UTF-8"), FileConfiguration.class);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
