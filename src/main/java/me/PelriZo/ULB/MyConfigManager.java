package me.PelriZo.ULB;

import java.io.File;
import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class MyConfigManager {
	
	private final JavaPlugin plugin;
	
	public MyConfigManager(JavaPlugin plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Makes the data folder and an empty file when they are missing, then loads what the file holds.
	 */
	public MyConfig getNewConfig(String fileName) {
		File file = new File(plugin.getDataFolder(), fileName);
		try {
			plugin.getDataFolder().mkdirs();
			// An existing file is left as it is, so saved data is kept.
			file.createNewFile();
		}catch (IOException ex) {
			// The error is only printed; the config is still made.
			ex.printStackTrace();
		}
		return new MyConfig(file);
	}
}
