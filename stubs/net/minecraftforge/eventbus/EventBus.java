// Stand-in for Forge's event bus.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.util.*;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
    private final Map<EventPriority, List<Consumer<Object>>> listeners = new EnumMap<>(EventPriority.class);

    public void register(Object target) {
        for (Method method : (target instanceof Class ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe != null) add(subscribe.priority(), method.getParameterTypes()[0], event -> {
                try { method.invoke(target, event); } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
            });
        }
    }

    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        add(EventPriority.NORMAL, TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), (Consumer<Object>) listener);
    }

    private void add(EventPriority priority, Class<?> type, Consumer<Object> listener) {
        listeners.computeIfAbsent(priority, p -> new ArrayList<>()).add(event -> { if (type.isInstance(event)) listener.accept(event); });
    }

    /**
     * Runs HIGHEST listeners before NORMAL ones and returns nothing; Forge's post returns whether
     * the event was cancelled.
     */
    public void post(Object event) { listeners.values().forEach(list -> list.forEach(listener -> listener.accept(event))); }
}
