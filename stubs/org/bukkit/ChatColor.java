// Bukkit API stand-in.
package org.bukkit;

public class ChatColor {
	public static String translateAlternateColorCodes(char c, String s) {
		// Replaces every c; Bukkit only replaces one before a code character.
		return s.replace(c, '§');
	}
}
