/*
 * Handles the /banklevel and /bl commands, and only for players. One argument either opens the
 * bank menu or reloads stored data and messages. Three arguments move experience levels from the
 * sender to another online player. Any other count prints a help block. A branch that does not end
 * in return true falls through to return false.
 */
package me.PelriZo.ULB;

import me.PelriZo.ULB.GUI.GUIManager;
import me.PelriZo.ULB.Msg.MsgType;
import me.PelriZo.ULB.Msg.Msgs;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("banklevel") || cmd.getName().equalsIgnoreCase("bl")) {
			if (!(sender instanceof Player)) {
				Msg.msg(MsgType.ERROR, "&cOnly players can use this command.");
				return true;
			}
			
			final Player p = (Player) sender;
			
			// Only "open" and "reload" are recognised here; any other single word falls through to
			// return false.
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("open")) {
					// When usemaincmd is false, "open" ends silently and sends the player no
					// message.
					if(!Main.getConfig2().getBoolean("usemaincmd")) {						
						return true;
					}else if(p.hasPermission("LevelBank.Deposit")) {
						GUIManager.openMain(p);
						return true;
					}else {
						Msg.msg(MsgType.ERROR, p, Msgs.NO_PERMISSION.toString());
					}
				}else if(args[0].equalsIgnoreCase("reload")) {
					if(p.hasPermission("LevelBank.op")) {						
						// Data is saved before the player file is re-read, so bank levels held in
						// memory reach the file rather than being replaced by older values.
						Main.saveData();
						Main.getPlayersData().reloadConfig();
						Main.getMessages().reloadConfig();
						Msg.msg(MsgType.ERROR, p, "&aConfig reloaded!");
						return true;
					}else {
						Msg.msg(MsgType.ERROR, p, Msgs.NO_PERMISSION.toString());
					}
				}
			}else if (args.length == 3) {
				// && binds tighter than ||, so this reads as "enviar" plus either the
				// LevelBank.Give or the LevelBank.op permission.
				if(args[0].equalsIgnoreCase("enviar") && p.hasPermission("LevelBank.Give") || args[0].equalsIgnoreCase("enviar") && p.hasPermission("LevelBank.op")) {
					
					Player target = Bukkit.getPlayer(args[2]);
					
					// Sending to oneself is refused before the amount or the target's status is
					// checked.
					if(target == p) {
						Msg.msg(MsgType.ERROR, p, Msgs.LEVELS_YOURSELF);
						return true;
					}
					
					// isNumeric relies on Integer.parseInt, so a value beyond int range such as
					// "3000000000" counts as not numeric. A negative value passes here but then
					// fails the cant > 0 check below.
					if(isNumeric(args[1])){
						if(target != null && target.isOnline()) {
							int cant = Integer.valueOf(args[1]);
							// Example: a sender at level 10 who sends 4 drops to level 6, and the
							// target gains 4. Sending 0 or 11 instead gives NO_LEVELS.
							if(cant > 0 && p.getLevel() >= cant) {
								p.setLevel(p.getLevel() - cant);
								target.setLevel(target.getLevel() + cant);
								
								p.playSound(p.getLocation(), Sound.ORB_PICKUP, 1, 0);
								target.playSound(target.getLocation(), Sound.LEVEL_UP, 1, 0);
								
								Msg.msg(MsgType.ERROR, p, Msgs.LEVEL_SENT.toString().replace("<levels>", cant+"").replace("<player>", args[2]));
								Msg.msg(MsgType.ERROR, target, Msgs.RECEIVED_LEVELS.toString().replace("<levels>", cant+"").replace("<player>", p.getName()));
								return true;
							}else {
								Msg.msg(MsgType.ERROR, p, Msgs.NO_LEVELS.toString());
							}
						}else {
							Msg.msg(MsgType.ERROR, p, Msgs.NO_ONLINE.toString());
						}
					}else {
						Msg.msg(MsgType.ERROR, p, Msgs.NO_NUMERIC.toString().replace("<string>",args[1]));
					}
					
				}
			}else {
				Msg.msg(MsgType.INFO, p, "&b-----------------------------------------   ");
				Msg.msg(MsgType.INFO, p, "&e&lComandos disponibles:                     ");
				Msg.msg(MsgType.INFO, p, "&7/bl enviar cantidad jugador                 ");
				Msg.msg(MsgType.INFO, p, "&a Envia niveles al jugador especificado.     ");
				Msg.msg(MsgType.INFO, p, "&f &e*&fEsta opcion es solo para usuarios con rango.");
				Msg.msg(MsgType.INFO, p, "&f Obten rango en: &a&nhttp://www.server.example/tienda");
				Msg.msg(MsgType.INFO, p, "&f Obten este plugin en: &a&nhttp://plugin.example/levelbank");
				Msg.msg(MsgType.INFO, p, "&b-----------------------------------------   ");
				
			}
		}
		// Every branch without return true reaches this line, such as a denied permission or an
		// unknown subcommand, and Bukkit then shows the command's usage text.
		return false;
	}
	
	/**
	 * Returns true only when the whole string parses as an int; a leading sign is accepted.
	 */
	private static boolean isNumeric(String cadena) {
		boolean resultado;
		try {
			Integer.parseInt(cadena);
			resultado = true;
	    } catch (NumberFormatException excepcion) {
	        resultado = false;
	    }
	 
	    return resultado;
	}
	
	
}
