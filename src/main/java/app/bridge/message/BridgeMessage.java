/*
 * Carries one call from page script to native code: its message type, callback id, script SDK
 * version, optional parameters, page URL and the function to run. A message can be built from the
 * values directly or read from a JSON object, where missing keys fall back to defaults.
 */
package app.bridge.message;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * Holder for bridge message parameters.
 */
public final class BridgeMessage {
    @NotNull
    public final String msgType;

    @NotNull
    public final String callbackId;

    /**
     * Is 0 when the message is read from JSON that has no JSSDK key.
     */
    public final int jsSdkVersion;

    @Nullable
    public final JSONObject params;

    @NotNull
    public final String currentUrl;

    @NotNull
    public final String function;

    /**
     * Stores the values as given, with no checks. The type argument becomes msgType.
     */
    public BridgeMessage(@NotNull String type, @NotNull String callbackId, int jsSdkVersion,
                        @Nullable JSONObject params, @NotNull String currentUrl,
                        @NotNull String function) {
        this.msgType = type;
        this.callbackId = callbackId;
        this.jsSdkVersion = jsSdkVersion;
        this.params = params;
        this.currentUrl = currentUrl;
        this.function = function;
    }

    @NotNull
    public final String getCurrentUrl() {
        return currentUrl;
    }

    @NotNull
    public final String getFunction() {
        return function;
    }

    @Nullable
    public final JSONObject getParams() {
        return params;
    }

    @NotNull
    public final String getCallbackId() {
        return callbackId;
    }

    /**
     * Creates a message from its JSON form.
     *
     * @param msg       The JSON message
     * @param bridgeName The bridge method name
     */
    public BridgeMessage(@NotNull JSONObject msg, @NotNull String bridgeName) {
        // optString with no fallback gives an empty string for a missing key, so msgType is never
        // null here.
        String msgType = msg.optString("__msg_type");
        String callbackId = msg.optString("__callback_id", "");
        int jsSdkVersion = msg.optInt("JSSDK", 0);
        // Stays null when the params key is missing or does not hold a JSON object.
        JSONObject params = msg.optJSONObject("params");
        String currentUrl = msg.optString("currentUrl", "");
        // With namespace "app" and bridge name "share", function becomes "app.share". With no
        // namespace, it is just "share".
        String namespace = msg.optString("namespace", "");

        this.msgType = msgType;
        this.callbackId = callbackId;
        this.jsSdkVersion = jsSdkVersion;
        this.params = params;
        this.currentUrl = currentUrl;
        // The bridge name is prefixed with the namespace when one is given
        this.function = namespace.isEmpty()?bridgeName:msg.optString("namespace", "") + "." + bridgeName;
    }
}
