package app.sandbox.api;

import org.json.JSONObject;

/**
 * Sends a mini-app's HTTP request (url, method, header, data) and gets the response body.
 */
public abstract class RequestService extends ContextApiBase<AppContext> {
    public RequestService(AppContext context) {
        super(context);
    }

    public abstract void request(JSONObject params, RequestCallback callback);
}
