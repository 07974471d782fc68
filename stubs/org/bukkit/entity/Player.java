// Bukkit API stand-in: has the permissions in -Dpermissions=a,b.
package org.bukkit.entity;

public class Player {
	public boolean hasPermission(String name) {
		return ("," + System.getProperty("permissions") + ",").contains("," + name + ",");
	}
	
	public void sendMessage(String message) {
		System.out.println(message);
	}
}
