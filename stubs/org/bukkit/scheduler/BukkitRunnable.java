// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	public void runTaskLater(Plugin plugin, long delay) {
		// Bukkit's also returns the task and refuses a second scheduling.
		Bukkit.getServer().schedule(plugin, this, delay);
	}
}
