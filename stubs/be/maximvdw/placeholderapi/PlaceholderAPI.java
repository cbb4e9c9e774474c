// Stand-in for MVdWPlaceholderAPI's API: registered placeholders, and the replacePlaceholders that fills in "{placeholder}".
package be.maximvdw.placeholderapi;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PlaceholderAPI {

	private static final Map<String, PlaceholderReplacer> placeholders = new HashMap<>();

	public static boolean registerPlaceholder(Plugin plugin, String placeholder, PlaceholderReplacer replacer) {
		placeholders.put(placeholder, replacer);
		return true;
	}

	public static String replacePlaceholders(Player player, String text) {
		for (Map.Entry<String, PlaceholderReplacer> placeholder : placeholders.entrySet()) {
			String name = "{" + placeholder.getKey() + "}";
			if (text.contains(name)) {
				text = text.replace(name, placeholder.getValue().onPlaceholderReplace(new PlaceholderReplaceEvent(player)));
			}
		}
		return text;
	}
}
