// Stand-in for the Bukkit API (the Minecraft server, which no registry serves): only what the plug-in calls.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		return new OfflinePlayer(name);
	}

	public static Inventory createInventory(Object owner, int size, String title) {
		// Takes any size, unlike Bukkit, which rejects one not a multiple of 9.
		return new Inventory(InventoryType.CHEST, size, title);
	}
}
