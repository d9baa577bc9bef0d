/*
 * Adapts an EventListener to the bridge's EventCallback interface. Each event name and its JSON
 * payload go unchanged to the wrapped listener, which must be non-null by the time an event
 * arrives.
 */
package app.sandbox.api;

import org.json.JSONObject;

import app.sandbox.api.bridge.channel.handler.event.EventCallback;

public final class EventDispatchAdapter implements EventCallback {

    public final EventListener listener;

    public EventDispatchAdapter(EventListener eventListener) {
        this.listener = eventListener;
    }

    @Override
    public void onEvent(String str, JSONObject jSONObject) {
        this.listener.onEvent(str, jSONObject);
    }
}
