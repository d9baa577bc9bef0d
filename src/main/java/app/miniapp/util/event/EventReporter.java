package app.miniapp.util.event;

import org.json.JSONObject;

import java.util.Iterator;

import app.sandbox.api.AppEvent;

/** Reports an event of the running mini-app with its params. */
public final class EventReporter {
    public static void report(String name, JSONObject params, Object extra, Object category) {
        AppEvent event = new AppEvent(name);
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            event.param(key, params.opt(key));
        }
        event.report();
    }
}
