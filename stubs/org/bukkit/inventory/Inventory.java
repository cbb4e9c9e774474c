// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.event.inventory.InventoryType;

public class Inventory {

	private final InventoryType type;
	private final ItemStack[] contents;
	private final String title;

	public Inventory(InventoryType type, int size, String title) {
		this.type = type;
		this.contents = new ItemStack[size];
		this.title = title;
	}

	public InventoryType getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack[] getContents() {
		// The live array, where Bukkit returns a copy.
		return contents;
	}

	// Puts each item in the first empty slot; what finds none is not added.
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int slot = Arrays.asList(contents).indexOf(null);
			if (slot >= 0) {
				contents[slot] = item;
			}
		}
	}
}
