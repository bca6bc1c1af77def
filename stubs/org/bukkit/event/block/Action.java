// Stand-in for Bukkit's Action (no registry serves Bukkit): the right-clicks the plug-in handles.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
