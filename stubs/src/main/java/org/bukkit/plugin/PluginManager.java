// Stand-in for the Bukkit 1.12 API (stubs/): the installed plugins, and the events handed to their listeners.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class PluginManager {
    private final Map<String, Plugin> plugins = new HashMap<>();

    public void addPlugin(String name, Plugin plugin) {
        plugins.put(name, plugin);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Finds public methods only, while Bukkit also registers non-public @EventHandler methods
        // the listener class declares.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                HandlerList.of(method.getParameterTypes()[0]).register(listener, method);
            }
        }
    }

    public void callEvent(Object event) {
        HandlerList.of(event.getClass()).fire(event);
    }
}
