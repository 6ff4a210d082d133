// Stand-in for Forge's IEventBus: listeners by event type.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.*;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class IEventBus {
    private final Map<Class<?>, List<Consumer<Object>>> listeners = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        add(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), e -> listener.accept((T) e));
    }

    // Static @SubscribeEvent methods, by parameter type.
    public void register(Class<?> subscriber) {
        for (Method m : subscriber.getDeclaredMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class)) {
                add(m.getParameterTypes()[0], e -> {
                    try {
                        m.invoke(null, e);
                    } catch (ReflectiveOperationException ex) {
                        throw new IllegalStateException(ex.getCause());
                    }
                });
            }
        }
    }

    private void add(Class<?> type, Consumer<Object> listener) {
        listeners.computeIfAbsent(type, k -> new ArrayList<>()).add(listener);
    }

    /**
     * Only listeners for the event's exact class run, whereas Forge also calls those registered
     * for its supertypes.
     */
    public void post(Object event) {
        listeners.getOrDefault(event.getClass(), List.of()).forEach(l -> l.accept(event));
    }
}
