// Stand-in for Bukkit's PluginManager (no registry serves Bukkit): calls each listener's @EventHandler methods,
// static ones too, for their events.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) handlers.put(method, listener);
		}
	}

	/** As on a server, a handler that throws is logged and the others still run. */
	public void callEvent(Object event) {
		for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
			if (!handler.getKey().getParameterTypes()[0].isInstance(event)) continue;
			try {
				handler.getKey().invoke(handler.getValue(), event);
			} catch (ReflectiveOperationException e) {
				Bukkit.getServer().print("could not pass " + event.getClass().getSimpleName() + " to " + handler.getKey().getName() + ": " + (e.getCause() != null ? e.getCause() : e));
			}
		}
	}
}
