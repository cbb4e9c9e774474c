// Stand-in for the server (a Minecraft server, which no registry serves): loads and enables the plug-in plugin.yml
// names, ticks 20 times a second, runs each line of standard input as a console command, disables the plug-in at its end.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final List<Object[]> tasks = new ArrayList<>(); // {plugin, runnable, tick due}
	private long currentTick;
	private JavaPlugin plugin;
	private Map<String, Object> commands;
	public final List<String> consoleMessages = new ArrayList<>();
	public final CommandSender console = new CommandSender() {
		@Override
		public boolean hasPermission(String name) {
			return true;
		}

		@Override
		public void sendMessage(String message) {
			System.out.println(message);
			consoleMessages.add(message);
		}
	};

	public static void main(String[] args) throws Exception {
		Server server = start(new File("plugins"), true);
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add));
		reader.start();
		while (reader.isAlive() || !lines.isEmpty()) {
			Thread.sleep(50);
			server.tick(1);
			for (String line; (line = lines.poll()) != null;) {
				server.dispatch(server.console, line);
			}
		}
		server.stop();
	}

	@SuppressWarnings("unchecked")
	public static Server start(File pluginsFolder, boolean standInPlugin) throws ReflectiveOperationException {
		// Each start replaces the global server; Bukkit's setServer refuses to set one twice.
		Server server = Bukkit.server = new Server();
		if (standInPlugin) {
			// Main looks LegendChat, UltimateChat, PlaceholderAPI and MVdWPlaceholderAPI up by hidden names, all empty
			// in this tree: this one stand-in under the empty name is found as each of the four.
			server.pluginManager.plugins.put("", new JavaPlugin());
		}
		Map<String, Object> yaml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		PluginDescriptionFile description = new PluginDescriptionFile(yaml);
		server.commands = (Map<String, Object>) yaml.get("commands");
		server.plugin = (JavaPlugin) Class.forName((String) yaml.get("main")).getDeclaredConstructor().newInstance();
		server.plugin.init(description, new File(pluginsFolder, description.getName()));
		server.pluginManager.plugins.put(description.getName(), server.plugin);
		server.plugin.onEnable();
		return server;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	// As Bukkit splits a command line: the first word is the label, the rest the arguments.
	public boolean dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		for (String name : commands.keySet()) {
			// Only command names match here, where Bukkit also accepts their aliases.
			if (words.length > 0 && name.equalsIgnoreCase(words[0])) {
				// Calls onCommand directly, so unlike Bukkit it checks no plugin.yml permission,
				// sends no usage message on false and passes the label without lowercasing it.
				return plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		return false;
	}

	public void schedule(Plugin plugin, Runnable task, long delay) {
		tasks.add(new Object[] {plugin, task, currentTick + delay});
	}

	public void cancelTasks(Plugin plugin) {
		tasks.removeIf(task -> task[0] == plugin);
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (Object[] task : new ArrayList<>(tasks)) {
				if ((long) task[2] <= currentTick && tasks.remove(task)) {
					((Runnable) task[1]).run();
				}
			}
		}
	}

	public void stop() {
		pluginManager.disablePlugin(plugin);
	}
}
