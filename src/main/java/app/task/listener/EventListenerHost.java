/*
 * Lets a host take or drop an EventDispatcher; EventListenerBinder wraps the setter, with bind
 * passing the dispatcher and unbind passing null to clear it.
 */
package app.task.listener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EventListenerHost {

    void setMEventListener(@Nullable EventDispatcher eventDispatcher);

    public final class EventListenerBinder {
        public static void bind(EventListenerHost eventListenerHost, @NotNull EventDispatcher eventDispatcher) {
            eventListenerHost.setMEventListener(eventDispatcher);
        }

        public static void unbind(EventListenerHost eventListenerHost) {
            eventListenerHost.setMEventListener(null);
        }
    }

}
