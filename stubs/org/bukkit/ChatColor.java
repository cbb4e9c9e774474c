// Stand-in for the Bukkit API: colour codes are '\u00a7' and a character of "0123456789abcdefklmnor".
package org.bukkit;

public final class ChatColor {

	private static final String CODES = "0123456789abcdefklmnor";

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] chars = textToTranslate.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == altColorChar && CODES.indexOf(Character.toLowerCase(chars[i + 1])) >= 0) {
				chars[i] = '\u00a7';
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}

	public static String stripColor(String input) {
		// A null input throws here, where Bukkit's stripColor returns null.
		return input.replaceAll("(?i)\u00a7[" + CODES + "]", "");
	}
}
