/*
 * Adds player senders' tags from Main to UltimateChat channel messages, and holds the string
 * decoder that every hook uses.
 */
package TorreTo.hooks;

import TorreTo.Main;

import br.net.fabiozumbi12.UltimateChat.Bukkit.API.SendChannelMessageEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class UChat_Hook implements Listener {

	@EventHandler
	public void uchatListener(SendChannelMessageEvent event) {
		if (!(event.getSender() instanceof Player)) {
			return;
		}

		/* Tags */

		event.addTag(IiiIIiiiII(""),
				Main.getInstance().getTags((Player) event.getSender()));
	}

	// Decodes a string, keyed by the calling class and method name
	public static String IiiIIiiiII(String encoded) {
		// Frame 1 is the method that called this decoder, so each call site decodes with its own
		// class-and-method key.
		StackTraceElement caller = new RuntimeException().getStackTrace()[1];
		String key = new StringBuffer(caller.getClassName()).append(caller.getMethodName()).toString();
		int lastKeyIndex = key.length() - 1;
		int length = encoded.length();
		char[] chars = new char[length];
		// These evaluate to 105 and 51.
		int secondMask = (3 ^ 5) << 4 ^ (2 << 2 ^ 1);
		int firstMask = (3 ^ 5) << 3 ^ 3;
		int keyIndex = lastKeyIndex;
		int index = length - 1;
		// Walks backward in pairs: the last char is XORed with 51 and the one before with 105,
		// both against the same key char, then the key steps back, wrapping at the start; length 3
		// uses key[last] for indices 2 and 1, key[last-1] for index 0.
		while (index >= 0) {
			chars[index] = (char) (firstMask ^ (encoded.charAt(index) ^ key.charAt(keyIndex)));
			index--;
			if (index < 0) {
				break;
			}
			chars[index] = (char) (secondMask ^ (encoded.charAt(index) ^ key.charAt(keyIndex)));
			index--;
			keyIndex--;
			if (keyIndex < 0) {
				keyIndex = lastKeyIndex;
			}
		}
		return new String(chars);
	}

}
