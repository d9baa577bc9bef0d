package app.sandbox.api;

import com.bytedance.bdp.pc;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's data the mini-app keeps on its platform's server (cloud storage), read by key.
 */
public abstract class ApiRequestService extends ContextApiBase<AppContext> {
    public ApiRequestService(AppContext context) {
        super(context);
    }

    public abstract void request(JSONArray keyList, ResultCallback<JSONObject, pc> callback);
}
