// Stand-in for the Bukkit API: the server hands each plug-in its description and data folder through init.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin implements Plugin {

	private PluginDescriptionFile description;
	private File dataFolder;

	public final void init(PluginDescriptionFile description, File dataFolder) {
		this.description = description;
		this.dataFolder = dataFolder;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		// Bukkit's logger prefixes records with the plug-in's name; this one is a plain named
		// logger.
		return Logger.getLogger(description.getName());
	}

	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
