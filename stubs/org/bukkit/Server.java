// Bukkit server stand-in; main is the start.
package org.bukkit;

import me.TorriLix.CommandBlocker.CommandBlocker;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Server {
	private static CommandBlocker listener;
	
	public Server getPluginManager() { return this; }
	
	/**
	 * Keeps only the last listener and ignores the plugin, unlike Bukkit.
	 */
	public void registerEvents(CommandBlocker listener, Object plugin) {
		Server.listener = listener;
	}
	
	public static void main(String[] args) {
		CommandBlocker plugin = new CommandBlocker();
		plugin.onEnable();
		for (String command : args) {
			PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent(new Player(), command);
			listener.onCommand(e);
			System.out.println(command + (e.isCancelled() ? ": blocked" : ": ran"));
		}
		plugin.onDisable();
	}
}
