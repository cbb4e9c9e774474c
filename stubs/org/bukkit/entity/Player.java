// Stand-in for the Bukkit API: an online player; only ops have permissions. The host reads what it was sent and shown.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends OfflinePlayer implements CommandSender {

	private final boolean op;
	public final List<String> messages = new ArrayList<>();
	public Inventory openedInventory;

	public Player(String name, boolean op) {
		super(name);
		this.op = op;
	}

	public boolean isOp() {
		return op;
	}

	@Override
	public boolean hasPermission(String name) {
		// Non-ops get no permission here; Bukkit also grants them permissions whose default is
		// true.
		return op;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	public void openInventory(Inventory inventory) {
		openedInventory = inventory;
	}

	public void closeInventory() {
		openedInventory = null;
	}
}
