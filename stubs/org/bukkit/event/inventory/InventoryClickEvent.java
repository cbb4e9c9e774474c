// Stand-in for the Bukkit API: a click in the clicked inventory of a view whose top inventory is the event's.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent implements Cancellable {

	private final Inventory inventory;
	private final Inventory clickedInventory;
	private final ItemStack currentItem;
	private final Player whoClicked;
	private boolean cancelled;

	public InventoryClickEvent(Inventory inventory, Inventory clickedInventory, ItemStack currentItem, Player whoClicked) {
		this.inventory = inventory;
		this.clickedInventory = clickedInventory;
		this.currentItem = currentItem;
		this.whoClicked = whoClicked;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getClickedInventory() {
		return clickedInventory;
	}

	public ItemStack getCurrentItem() {
		return currentItem;
	}

	/**
	 * Returns Player here, whereas Bukkit's getWhoClicked returns HumanEntity.
	 */
	public Player getWhoClicked() {
		return whoClicked;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
