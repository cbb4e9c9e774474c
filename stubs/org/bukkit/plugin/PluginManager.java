// Stand-in for the Bukkit API: the plug-ins by name, and their listeners, whose @EventHandler methods get each event
// of their parameter's type.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	public final Map<String, Plugin> plugins = new HashMap<>();
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.put(listener, plugin);
	}

	public void disablePlugin(Plugin plugin) {
		listeners.values().removeIf(plugin::equals);
		Bukkit.getServer().cancelTasks(plugin);
		plugin.onDisable();
	}

	public void callEvent(Object event) {
		for (Listener listener : new ArrayList<>(listeners.keySet())) {
			for (Method method : listener.getClass().getMethods()) {
				EventHandler handler = method.getAnnotation(EventHandler.class);
				// Ignores priority and non-public handlers, both of which Bukkit honours.
				if (handler == null || !method.getParameterTypes()[0].isInstance(event)
						|| handler.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
					continue;
				}
				try {
					method.invoke(listener, event);
				} catch (ReflectiveOperationException e) {
					// Bukkit logs a handler's exception and goes on; here it ends the call.
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
