package app.sandbox.api;

import com.tt.miniapphost.entity.AppInfoEntity;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.Log2;

/**
 * One analytics event of the mini-app runtime: a name, the running app's id and the params added to it. The host's
 * event reporter (EventReporter2) takes it when the host registered one; it is logged either way.
 */
public class AppEvent {
    public final String name;
    public final JSONObject params = new JSONObject();

    public AppEvent(String name) {
        this(name, AppHolder.getAppInfo());
    }

    public AppEvent(String name, AppInfoEntity appInfo) {
        this.name = name;
        if (appInfo != null) {
            param("mp_id", appInfo.appId);
        }
    }

    public AppEvent param(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    public void report() {
        Log2.info("AppEvent", name, params);
        EventReporter2 reporter = BdpManager.getInst().getService(EventReporter2.class);
        if (reporter != null) {
            java.util.Map<String, String> data = new java.util.HashMap<>();
            for (java.util.Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                data.put(key, String.valueOf(params.opt(key)));
            }
            reporter.reportEvent(name, data);
        }
    }
}
