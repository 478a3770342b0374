// Stand-in for the Bukkit 1.12 API (stubs/): the handlers registered for one type of event.
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HandlerList {
    private static final Map<Class<?>, HandlerList> ALL = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Method> methods = new ArrayList<>();

    public static HandlerList of(Class<?> eventType) {
        return ALL.computeIfAbsent(eventType, type -> new HandlerList());
    }

    public static void unregisterAll() {
        ALL.clear();
    }

    public void register(Listener listener, Method method) {
        listeners.add(listener);
        methods.add(method);
    }

    public void fire(Object event) {
        // Handlers run in registration order, ignoring EventPriority, which Bukkit sorts by.
        for (int i = 0; i < methods.size(); i++) {
            try {
                methods.get(i).invoke(listeners.get(i), event);
            } catch (InvocationTargetException e) {
                // Bukkit logs a handler's exception and carries on, and this rethrows it.
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
