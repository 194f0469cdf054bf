/*
 * Plugin entry point. It loads three YAML files, registers the listener and both command names,
 * and holds the files in static fields that the rest of the plugin reads through getters.
 * BankManager keeps bank levels in memory, and saveData writes them to playerData.yml under a Data
 * section. reloadData calls saveData before clearing the banks and rebuilding them from that file.
 * onEnable writes any missing messages before loading them back, so every Msgs entry has a line in
 * messages.yml.
 */
package me.PelriZo.ULB;

import me.PelriZo.ULB.Bank.Bank;
import me.PelriZo.ULB.Bank.BankManager;
import me.PelriZo.ULB.Msg.MsgType;
import me.PelriZo.ULB.Msg.Msgs;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	private static Main plugin;
	private static MyConfigManager configManager;
	private static MyConfig playersData;
	private static MyConfig messages;
	private static MyConfig config;
	
	@Override
	public void onEnable(){
		this.configManager = new MyConfigManager(this);
		this.playersData = configManager.getNewConfig("playerData.yml");
		this.messages = configManager.getNewConfig("messages.yml");
		this.config = configManager.getNewConfig("config.yml");
		// plugin is assigned only after the configs are loaded, so getPlugin returns null until
		// this line runs.
		this.plugin = this;
		
		final PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new Listeners(), this);
		
		getCommand("banklevel").setExecutor(new Commands());
		getCommand("bl").setExecutor(new Commands());
		
		// createMessages must run before reloadMsg, so the defaults are already in the file when
		// the values are read back.
		createMessages();
		reloadData();
		reloadMsg();
		saveConfig();
	}
	
	public void onDisable() {
		saveData();
	}
	
	public static Main getPlugin() {
		return plugin;
	}
	
	
	public static void saveData(){
		try {
			// The Data section is created on the first save, so the loop below has a section to
			// write into.
			if(getPlayersData().getConfigurationSection("Data") == null) {
				getPlayersData().createSection("Data");
			}
			
			ConfigurationSection cs = getPlayersData().getConfigurationSection("Data");
			for(Bank b: BankManager.getManager().getBanks().values()) {
				// Entries are keyed by the owner's UUID, as two owners may share an account; entries
				// not in memory keep their old lines in the file.
				cs.set(b.getUuid()+".Owner", b.getUuid().toString());
				cs.set(b.getUuid()+".Level", b.getDepositedLevel());
			}
			getPlayersData().saveConfig();
		}catch (Exception ex){
			Msg.msg(MsgType.CONSOLA, "&cThere was an error saving the config.");
			ex.printStackTrace();
		}
	}
	
	
	public static void reloadData() {
		try {
			saveData();
			ConfigurationSection cs = getPlayersData().getConfigurationSection("Data");
			// Banks are cleared only after saveData, so levels held only in memory reach the file
			// first. An exception inside the loop leaves fewer banks loaded than the file holds.
			BankManager.getManager().getBanks().clear();
			
			if(cs == null) {
				Msg.msg(MsgType.CONSOLA, "&cNo data in playersData.yml");
				Msg.msg(MsgType.CONSOLA, "&aDo not worry, it will be created soon :)");
				return;
			}
			for(String key : cs.getKeys(false)) {
				String owner = (String) cs.get(key+".Owner");
				// A missing Level entry reads as 0 through getInt.
				int level = cs.getInt(key+".Level");
				BankManager.getManager().create(owner, level);
			}
			getPlayersData().saveConfig();
		}catch (Exception ex){
			Msg.msg(MsgType.CONSOLA, "&cThere was an error loading config.");
			ex.printStackTrace();
		}
	}
	
	public void saveConfig() {
		try {
			// Each default is written only when its key is absent, so values set in the file are
			// kept; both defaults are true.
			if(config.get("firstmsg") == null) {
				config.set("firstmsg", true);
			}
			if(config.get("usemaincmd") == null) {
				config.set("usemaincmd", true);
			}
			config.saveConfig();
			config.reloadConfig();
		}catch (Exception ex){
			Msg.msg(MsgType.CONSOLA, "&cThere was an error loading config.");
			ex.printStackTrace();
		}
	}
	
	public static MyConfig getPlayersData() {
		return playersData;
	}
	
	public static MyConfig getMessages() {
		return messages;
	}
	public static MyConfig getConfig2() {
		return config;
	}
	
	
	
	
	
	private void reloadMsg() {
		try {
			for(Msgs msg : Msgs.values()) {
				// Only entries found in the file replace the built-in text. ChangeMsg is passed
				// the same path, so the keys stay fixed.
				if(getMessages().getString(msg.getPath()) != null) {
					msg.ChangeMsg(getMessages().getString(msg.getPath()), msg.getPath());
				}
			}
		}catch (Exception ex) {
			Msg.msg(MsgType.CONSOLA, "&cThere was an error loading messages.yml");
		}
	}
	
	private void createMessages() {
		try {
			for(Msgs msg : Msgs.values()) {
				if(getMessages().getString(msg.getPath()) == null) {
					// § is turned back into & so that the file holds the same & codes as the
					// built-in defaults.
					getMessages().set(msg.getPath(), msg.toString().replace("§", "&"));
				}
			}
			
			getMessages().saveConfig();
		}catch (Exception ex) {
			Msg.msg(MsgType.CONSOLA, "&cThere was an error to create messages.yml");
		}
	}
}
