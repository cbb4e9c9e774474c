// Stand-in for PlaceholderAPI's API: registered expansions, and the setPlaceholders that fills in "%identifier_params%".
package me.clip.placeholderapi.expansion;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {

	private static final Map<String, PlaceholderExpansion> expansions = new HashMap<>();

	public abstract String getIdentifier();

	public abstract String getAuthor();

	public abstract String getVersion();

	public abstract String onPlaceholderRequest(Player player, String params);

	public boolean register() {
		expansions.put(getIdentifier(), this);
		return true;
	}

	/**
	 * PlaceholderAPI offers setPlaceholders on its PlaceholderAPI class, not on
	 * PlaceholderExpansion as here.
	 */
	public static String setPlaceholders(Player player, String text) {
		Matcher placeholder = Pattern.compile("%([^%_]*)_?([^%]*)%").matcher(text);
		StringBuffer result = new StringBuffer();
		while (placeholder.find()) {
			PlaceholderExpansion expansion = expansions.get(placeholder.group(1));
			String value = expansion == null ? placeholder.group() : expansion.onPlaceholderRequest(player, placeholder.group(2));
			placeholder.appendReplacement(result, Matcher.quoteReplacement(value));
		}
		return placeholder.appendTail(result).toString();
	}
}
