package app.sandbox.api;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The runtime's named events that a mini-app may subscribe to: the runtime says which names are open to it and
 * posts them; each post reaches the one listener of that name.
 */
public abstract class EventBus2 extends ContextApiBase<AppContext> {
    private final Map<String, EventListener> listeners = new ConcurrentHashMap<>();

    public EventBus2(AppContext context) {
        super(context);
    }

    public abstract boolean isEventAllowed(String eventName);

    public EventListener getListener(String eventName) {
        return listeners.get(eventName);
    }

    public void subscribe(String eventName, EventListener listener) {
        listeners.put(eventName, listener);
    }

    public void post(String eventName, JSONObject data) {
        EventListener listener = listeners.get(eventName);
        if (listener != null) listener.onEvent(eventName, data);
    }
}
