// Stand-in for Bukkit's Color (no registry serves Bukkit): the colours createFirework uses.
package org.bukkit;

public enum Color {
	RED, YELLOW, LIME, GREEN, BLUE, NAVY, PURPLE
}
