package app.sandbox.api;

import org.json.JSONObject;

/**
 * The data of "onGameBannerStateChange": the banner, its state and the state's data.
 */
public final class OutputBuilder {
    private final SandboxJsonObject json = new SandboxJsonObject();

    public static OutputBuilder create() {
        return new OutputBuilder();
    }

    public OutputBuilder bannerId(int bannerId) {
        json.put("bannerId", bannerId);
        return this;
    }

    public OutputBuilder state(String state) {
        json.put("state", state);
        return this;
    }

    public OutputBuilder data(JSONObject data) {
        json.put("data", data);
        return this;
    }

    public SandboxJsonObject build() {
        return json;
    }
}
