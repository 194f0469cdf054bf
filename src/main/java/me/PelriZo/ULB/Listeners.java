/*
 * Reacts to player events for the level bank. Clicks in the three bank inventories are recognised
 * by inventory title. Each clicked item is then compared with every button of every GUI in
 * GUIManager.guis and acted on according to its material. Quitting, being kicked and joining all
 * write bank data through Main.saveData, and joining also creates a bank for a new player. A sign
 * whose first line is "[lbank]" is rewritten with the configured text, and right-clicking a sign
 * showing that text opens the main menu.
 */
package me.PelriZo.ULB;

import me.PelriZo.ULB.Bank.Bank;
import me.PelriZo.ULB.Bank.BankManager;
import me.PelriZo.ULB.GUI.Button;
import me.PelriZo.ULB.GUI.CustomGUI;
import me.PelriZo.ULB.GUI.GUIManager;
import me.PelriZo.ULB.Msg.MsgType;
import me.PelriZo.ULB.Msg.Msgs;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Listeners implements Listener {
	
	/**
	 * Lets the main-menu error handler print a stack trace only the first time it fails; later
	 * failures there are swallowed silently for the life of this listener.
	 */
	boolean active = true;
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		final Player p = (Player) e.getWhoClicked();
		// Titles are compared with Msgs values whose toString turns & into §, so a menu renamed in
		// messages.yml still has to match the title its inventory was opened with.
		if (e.getInventory().getTitle() == null) {
			return;
		}
		
		//-----------------------MAIN-INTERFACE---------------------// 

		if(e.getInventory().getTitle().equalsIgnoreCase(Msgs.INTERFACE_MAIN.toString())) {
															
			if(e.getCurrentItem() == null) {
				return;
			}
			
			// Cancelling before the meta check keeps every item in these menus from being taken,
			// including items without meta.
			e.setCancelled(true);
			
			if(e.getCurrentItem().getItemMeta() == null) {
				return;
			}
			
			try {
				// Buttons are found by ItemStack equality, so a button whose amount, name or lore
				// differs from the clicked stack does not match.
				for(CustomGUI guy : GUIManager.guis) {
					for (Button button : guy.getButtons()) {
							if(e.getCurrentItem().equals(button.getItem()) && button.isActive()) {
								// The book and quill opens the deposit menu and paper opens the
								// withdraw menu; both need LevelBank.Deposit. The dark oak door
								// closes the inventory.
								if(button.getItem().getType() == Material.BOOK_AND_QUILL) {
									if(p.hasPermission("LevelBank.Deposit")) {
										GUIManager.openDeposit(p);
										return;
									}else {
										Msg.msg(MsgType.ERROR, p, Msgs.NO_PERMISSION);
									}
								}else if(button.getItem().getType() == Material.PAPER) {
									if(p.hasPermission("LevelBank.Deposit")) {
										GUIManager.openWithdraw(p);
										return;
									}else {
										Msg.msg(MsgType.ERROR, p, Msgs.NO_PERMISSION);
									}
								}else if(button.getItem().getType() == Material.DARK_OAK_DOOR_ITEM) {
									p.closeInventory();
									p.playSound(p.getLocation(), Sound.CHEST_CLOSE, 1, 1);
									return;
								}
							}
					}
				}
			}catch (Exception ex) {
				if(active) {
					ex.printStackTrace();
					Msg.msg(MsgType.CONSOLA, "Quiet, this error does not affect much. Everything will be fine :)");
					active = false;
				}
			}
			
			
			
		}
		
		
		//-------------------------DEPOSit-INTERFACE--------------------------//


		
		else if(e.getInventory().getTitle().equalsIgnoreCase(Msgs.INTERFACE_DEPOSIT.toString())) {
			
			if(e.getCurrentItem() == null) {
				return;
			}
			
			e.setCancelled(true);
			
			if(e.getCurrentItem().getItemMeta() == null) {
				return;
			}
			
			// Unlike the main menu, these loops do not return after a match, so every active
			// button equal to the clicked item, in any GUI, acts on the click.
			for(CustomGUI guy : GUIManager.guis) {
				for (Button button : guy.getButtons()) {
						if(e.getCurrentItem().equals(button.getItem()) && button.isActive()) {
							if(button.getItem().getType() == Material.GOLD_NUGGET) {
								// The size of the nugget stack is the amount deposited; for
								// example, a stack of 5 nuggets deposits 5 levels.
								BankManager.getManager().deposit(p, button.getItem().getAmount());
							}else if(button.getItem().getType() == Material.MAGMA_CREAM) {
								// Magma cream deposits the player's whole current level.
								BankManager.getManager().deposit(p, p.getLevel());
							}else if(button.getItem().getType() == Material.ARROW) {
								GUIManager.openMain(p);
							}else if(button.getItem().getType() == Material.DARK_OAK_DOOR_ITEM) {
								p.closeInventory();
								p.playSound(p.getLocation(), Sound.CHEST_CLOSE, 1, 1);
							}
						}
				}
			}
			
		}
		
		
		//-------------------------WITHDRAW-INTERFACE--------------------------//

		
		
		else if(e.getInventory().getTitle().equalsIgnoreCase(Msgs.INTERFACE_WITHDRAW.toString())) {
			
			if(e.getCurrentItem() == null) {
				return;
			}
			
			e.setCancelled(true);
			
			if(e.getCurrentItem().getItemMeta() == null) {
				return;
			}
			
			for(CustomGUI guy : GUIManager.guis) {
				for (Button button : guy.getButtons()) {
						if(e.getCurrentItem().equals(button.getItem()) && button.isActive()) {
							if(button.getItem().getType() == Material.GOLD_NUGGET) {
								BankManager.getManager().withdraw(p, button.getItem().getAmount());
							}else if(button.getItem().getType() == Material.MAGMA_CREAM) {
								// Withdraw-all takes the stored total from the player's bank
								// rather than from the clicked item.
								BankManager.getManager().withdraw(p, BankManager.getManager().getBank(p).getDepositedLevel());
							}else if(button.getItem().getType() == Material.ARROW) {
								GUIManager.openMain(p);
							}else if(button.getItem().getType() == Material.DARK_OAK_DOOR_ITEM) {
								p.closeInventory();
								p.playSound(p.getLocation(), Sound.CHEST_CLOSE, 1, 1);
							}
						}
				}
			}
			
		}
		

	}
	
	
	/**
	 * Every quit saves the data of all banks, not only the leaving player's.
	 */
	@EventHandler
	public void playerleave(PlayerQuitEvent e) {
		Main.saveData();
	}
		
	@EventHandler
	public void playerkick(PlayerKickEvent e) {
		Main.saveData();
	}
		
	
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		final Player p = e.getPlayer();
		// A null bank marks a player seen for the first time. The new bank is saved at once, so it
		// is in the file even before any later save.
		if(BankManager.getManager().getBank(p) == null) {
			
			Bank b = BankManager.getManager().create(p);
			
			if(Main.getConfig2().getBoolean("firstmsg")) {
				
				Msg.msg(MsgType.INFO, p, "&b-----------------------------------------");
				Msg.msg(MsgType.INFO, p, "&aYour bank will experience has been created!");
				Msg.msg(MsgType.INFO, p, "&aAccount: &c"+b.getAccount());
				Msg.msg(MsgType.INFO, p, "&fType &7/bl open &fin chat to open the menu.");
				Msg.msg(MsgType.INFO, p, "&b-----------------------------------------");
				
			}
			
			Main.saveData();
		}
	}
	
	
	@EventHandler
	 public void onSing(PlayerInteractEvent e){
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// Both block types are checked, so wall signs and standing signs both work.
			if (e.getClickedBlock().getType()==Material.WALL_SIGN || e.getClickedBlock().getType()==Material.SIGN_POST) {
				Sign sign = (Sign) e.getClickedBlock().getState();
				if(sign.getLine(0).equalsIgnoreCase(Msgs.SIGN_LINE_0.toString())) {
					if (e.getPlayer().hasPermission("BankExp.Deposit")) {
						GUIManager.openMain(e.getPlayer());
					}else{
						Msg.msg(MsgType.ERROR, e.getPlayer(),Msgs.NO_PERMISSION);
					}}}}}
	
	@EventHandler
	public void onSignChange(SignChangeEvent e) {
		// The tag is matched without regard to case.
		if (e.getLine(0).equalsIgnoreCase("[lbank]")) {
			if (e.getPlayer().hasPermission("BankExp.Sign")) {
				e.setLine(0, Msgs.SIGN_LINE_0.toString());
				e.setLine(1, Msgs.SIGN_LINE_1.toString());
				e.setLine(2, Msgs.SIGN_LINE_2.toString());
				e.setLine(3, Msgs.SIGN_LINE_3.toString());
				
				Sign sign = (Sign) e.getBlock().getState();
				sign.update();
			}else{
				Msg.msg(MsgType.ERROR, e.getPlayer(), Msgs.NO_PERMISSION);
			}}}

}
