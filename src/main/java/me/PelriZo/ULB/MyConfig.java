/*
 * Wraps one YAML file: the constructor loads it at once, the other methods read and change the
 * copy held in memory, and the file changes only in saveConfig. reloadConfig replaces that copy
 * with the file's contents, dropping any set not yet saved.
 */
package me.PelriZo.ULB;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class MyConfig {
	
	private final File file;
	private YamlConfiguration config;
	
	public MyConfig(File file) {
		this.file = file;
		// This has to stay in the constructor, because config is null until the first load and
		// every getter would fail before it.
		reloadConfig();
	}
	
	public Object get(String path) {
		return config.get(path);
	}
	
	public void set(String path, Object value) {
		config.set(path, value);
	}
	
	public String getString(String path) {
		return config.getString(path);
	}
	
	public boolean getBoolean(String path) {
		return config.getBoolean(path);
	}
	
	public ConfigurationSection getConfigurationSection(String path) {
		return config.getConfigurationSection(path);
	}
	
	public ConfigurationSection createSection(String path) {
		return config.createSection(path);
	}
	
	/**
	 * A failed write is thrown on, so the caller's error message is shown.
	 */
	public void saveConfig() {
		try {
			config.save(file);
		}catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}
	
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(file);
	}
}
