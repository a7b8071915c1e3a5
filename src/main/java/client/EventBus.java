/*
 * Calls handler methods by reflection for each posted event. subscribe scans the owner's class and
 * every superclass for annotated one-parameter methods and records each with its owner, and
 * unsubscribe drops all of an owner's handlers. post walks the list in the order of subscription
 * and invokes every handler whose parameter type accepts the event.
 */
package client;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Calls every subscribed handler (a method marked {@link EventHandler} with one parameter) whose
 * parameter type matches the posted event.
 */
@Environment(EnvType.CLIENT)
public class EventBus {
    private record Handler(Object owner, Method method) {
    }

    /**
     * Because the list is copy-on-write, a handler may subscribe or unsubscribe during post; the
     * running loop keeps seeing the list as it was when posting began.
     */
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    public void subscribe(Object owner) {
        // The identity check stops a second subscribe of the same owner from registering its
        // handlers twice.
        if (handlers.stream().anyMatch(h -> h.owner == owner)) return;
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                    // This lets private handler methods be invoked.
                    method.setAccessible(true);
                    handlers.add(new Handler(owner, method));
                }
            }
        }
    }

    public void unsubscribe(Object owner) {
        handlers.removeIf(h -> h.owner == owner);
    }

    public void post(Object event) {
        for (Handler handler : handlers) {
            if (!handler.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.method.invoke(handler.owner, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                // A handler's runtime exception is rethrown unchanged, and any other cause is
                // wrapped; either way, the handlers after it miss this event.
                if (e.getCause() instanceof RuntimeException runtime) throw runtime;
                throw new IllegalStateException(e.getCause());
            }
        }
    }
}
