/*
 * Sends formatted chat lines to a player or to the console, and holds the plugin's editable texts.
 * Each Msgs entry keeps its current text and its key in messages.yml. Main overwrites the text at
 * startup through ChangeMsg, and because enum constants are shared, the new text is seen
 * everywhere at once. Every send puts PREFIX and the type's formatting code in front of the text
 * and converts & to § last.
 */
package me.PelriZo.ULB;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Msg {
	
	public enum MsgType {
		/**
		 * Each constant carries a formatting code that msg places right after the prefix.
		 */
		CONSOLA("§7"),
        OK("§a"),
        ERROR("§c"),
        INFO("§e"),
        BROADCAST("§b");
		
		
		private String code;
		
		MsgType(String code) {
            this.code = code;
        }

        public String code() {
            return code;
        }
		
	}
	
	
	public enum Msgs {
		/**
		 * The first argument is the default text, and the second is its key in messages.yml.
		 */
		PREFIX("§7[§aLevelBank§7] ", "prefix"),
		INTERFACE_MAIN("&aLevel Bank.", "MainName"),
		INTERFACE_DEPOSIT("&aLevel Bank | Deposit", "DepositName"),
		INTERFACE_WITHDRAW("&aLevel Bank | Withdraw", "WithdrawName"),
		ITEM_DEPOSIT("&aDeposit", "Deposit"),
		ITEM_DEPOSIT_ALL("&aDeposit All", "DepositAll"),
		ITEM_DEPOSIT_LORE("&7Deposit the, &7amount of level, &7you want to store.", "DepositLore"),
		ITEM_INFO("&aINFO", "Info"),
		ITEM_INFO_LORE("&7Account number: &c<account>, &7Level deposited: &c<level>", "InfoLore"),
		ITEM_WITHDRAW("&aWithdraw", "Withdraw"),
		ITEM_WITHDRAW_LORE("&7Withdraws the amount, &7of level, &7you want.", "WithdrawLore"),
		ITEM_WITHDRAW_ALL("&aWhithdraw All", "WhithdrawAll"),
		ITEM_DEPOSIT_LEVEL("&aDeposited level", "DepositLevel"),
		ITEM_WITHDRAW_LEVEL("&aWithdraw level", "WithdrawLevel"),
		CLOSE("&cClose", "Close"),
		BACK("&cBack", "Back"),
		LEVELS_YOURSELF("You can not send levels to yourself!", "NoLevelsYourSelf"),
		NO_PERMISSION("&cYou do not have permission to use this option.", "NoPermission"),
		NO_NUMERIC("&c<string> must be a numeric value!", "NoNumeric"),
		LEVEL_SENT("&a<levels> levels have been sent to <player>!", "LevelSent"),
		NO_ONLINE("&cThis player not is online!", "NoOnline"),
		NO_LEVELS("&cYou not have the levels necessary!", "NoLevels"),
		RECEIVED_LEVELS("&a<player> has sent you <levels> levels!", "ReceivedLevels"),
		SIGN_LINE_0("&7[&aLBank&7]", "Sign.Line_0"),
		SIGN_LINE_1("&bRight click", "Sign.Line_1"),
		SIGN_LINE_2("&bto open the", "Sign.Line_2"),
		SIGN_LINE_3("&bmenu bank.", "Sign.Line_3");

		
		
		private String string;
		private String path;
		
		Msgs(String s, String p) {
	        this.string = s;
	        path = p;
	    }
		
		@Override
		public String toString() {
			// The text is returned with & replaced by §, so callers comparing inventory titles or
			// sign lines get the converted form.
			return string.replace("&", "§");
		}
		public String getPath() {
			return path;
		}
		/**
		 * This changes a constant shared by the whole plugin, not a per-caller copy.
		 */
		public void ChangeMsg(String s, String p) {
			string = s;
			path = p;
		}
	}
	
	public static void msg( MsgType type, final Player to, String msg) {
		msg = type.code() + msg;
		msg = Msgs.PREFIX.toString()+msg;
		// The conversion runs after the prefix and type code are joined, so & codes inside the
		// caller's text are converted too.
		msg = msg.replace("&","§");
		to.sendMessage(msg);
	}
	
	public static void msg(final MsgType type, final Player to, final Msgs msg) {
		msg(type, to, msg.toString());
	}
	
	/**
	 * Console counterpart of the player overload, with the same prefix, type code and &
	 * conversion.
	 */
	public static void msg( MsgType type, String msg) {
		msg = type.code() + msg;
		msg = Msgs.PREFIX.toString()+msg;
		msg = msg.replace("&","§");
		Bukkit.getConsoleSender().sendMessage(msg);
	}
	
	public static void msg(final MsgType type, final Msgs msg) {
		msg(type, msg.toString());
	}
}
