package app.sandbox.api;

import org.json.JSONObject;

/**
 * The data of an "onVideoAdStateChange" event.
 */
public final class StateChangeParams {
    private final SandboxJsonObject json = new SandboxJsonObject();

    public static StateChangeParams create() {
        return new StateChangeParams();
    }

    public StateChangeParams setEvent(String event) {
        json.put("event", event);
        return this;
    }

    public StateChangeParams setState(String state) {
        json.put("state", state);
        return this;
    }

    public StateChangeParams setData(JSONObject data) {
        json.put("data", data);
        return this;
    }

    public ApiError build() {
        return new ApiError(json);
    }
}
