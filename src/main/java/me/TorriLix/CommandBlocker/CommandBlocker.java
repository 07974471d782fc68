/*
 * Cancels player commands that contain a configured blocked substring, unless the player holds the
 * bypass permission or a whitelisted entry encloses that occurrence. onEnable runs reload before
 * registering the listener, so the deny message, permission and both sets are loaded before any
 * command event arrives. reload replaces these fields from config.yml.
 */
package me.TorriLix.CommandBlocker;

import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class CommandBlocker extends JavaPlugin implements Listener, CommandExecutor{
	
	private static CommandBlocker plugin;
	private PluginDescriptionFile pdf = null;
	
	private String deny_message = null;
	private String allow_permission = null;
	
	private HashSet<String> blocked_commands = null;
	private HashSet<String> whitelisted_commands = null;
	
	public void onEnable() {
		plugin = this;
		pdf = this.getDescription();
		log("CommandBlocker activited.");
		log("by ExampleAuthor");
		reload();
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	public void onDisable() {
		log("CommandBlocker deactivited.");
		log("by ExampleAuthor");
	}
	
	public void log(String string) {
		this.getLogger().info(string);
	}
	
	public void reload() {
		saveDefaultConfig();
		reloadConfig();
		
		deny_message = ChatColor.translateAlternateColorCodes('&', getConfig().getString("deny_message"));
		allow_permission = getConfig().getString("allow_permission");
		
		blocked_commands = new HashSet<String>();
		blocked_commands.addAll(getConfig().getStringList("blocked_commands"));
		
		whitelisted_commands = new HashSet<String>();
		whitelisted_commands.addAll(getConfig().getStringList("whitelisted_commands"));
	}
	
	@EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
	public void onCommand(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		// Players with the bypass permission skip all scanning.
		if (p.hasPermission(allow_permission)) return;
		
		// Lowercasing both sides makes matching case-insensitive; the message still begins with
		// its slash.
		String msg = e.getMessage().toLowerCase();
		
		// Whitelisted entries take precedence over blocked ones they enclose
		for (String s : blocked_commands) {
			String blocked = s.toLowerCase();
			int i = msg.indexOf(blocked);
			// Every occurrence is checked, so one whitelisted occurrence cannot excuse another,
			// unenclosed one.
			while (i >= 0) {
				if (!isWhitelisted(msg, i, i + blocked.length())) {
					e.setCancelled(true);
					p.sendMessage(deny_message);
					return;
				}
				// An empty entry matches at every index, so it stops after its first check instead
				// of scanning each position.
				i = blocked.isEmpty() ? -1 : msg.indexOf(blocked, i + 1);
			}
		}
	}
	
	/**
	 * True when some whitelisted occurrence spans start to end; e.g. whitelist "/pl list", blocked
	 * "pl", message "/pl list": occurrence 0 ends at 8, which is at least 3.
	 */
	private boolean isWhitelisted(String msg, int start, int end) {
		for (String s : whitelisted_commands) {
			String allowed = s.toLowerCase();
			int i = msg.indexOf(allowed);
			// Later occurrences start after the blocked span, so they cannot enclose it.
			while (i >= 0 && i <= start) {
				if (i + allowed.length() >= end) return true;
				i = allowed.isEmpty() ? -1 : msg.indexOf(allowed, i + 1);
			}
		}
		return false;
	}
}
