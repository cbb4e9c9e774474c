// Stand-in for the Bukkit API: every item's meta is a SkullMeta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {

	private final Material type;
	private short durability;
	private SkullMeta meta;

	public ItemStack(Material type, int amount) {
		// The amount is dropped; Bukkit's ItemStack keeps it.
		this.type = type;
	}

	public int getTypeId() {
		return type.ordinal();
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	public SkullMeta getItemMeta() {
		return meta != null ? meta : new SkullMeta();
	}

	public void setItemMeta(SkullMeta meta) {
		this.meta = meta;
	}
}
