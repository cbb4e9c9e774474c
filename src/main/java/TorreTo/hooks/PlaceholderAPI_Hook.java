/*
 * Exposes each player's tags from Main as a PlaceholderAPI expansion, with the identifier and
 * author decoded on each call and the version taken from the plugin description.
 */
package TorreTo.hooks;

import TorreTo.Main;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public class PlaceholderAPI_Hook extends PlaceholderExpansion {

	@Override
	public String getVersion() {
		return Main.getInstance().getDescription().getVersion();
	}

	@Override
	public String getIdentifier() {
		// The key is this class plus getIdentifier, so renaming the method changes the identifier.
		return UChat_Hook.IiiIIiiiII("");
	}

	@Override
	public String getAuthor() {
		return UChat_Hook.IiiIIiiiII("");
	}

	@Override
	public String onPlaceholderRequest(Player player, String params) {
		// Without a player there are no tags to look up.
		if (player == null) {
			return "";
		}
		return Main.getInstance().getTags(player);
	}

}
