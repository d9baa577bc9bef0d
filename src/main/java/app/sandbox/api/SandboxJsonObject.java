/*
 * Wraps an org.json object with a chainable put and a lenient get. It can be built from nothing,
 * from a string or from an object, and each constructor leaves the wrapped object non-null.
 */
package app.sandbox.api;

import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import app.log.Log2;
import kotlin.jvm.internal.Intrinsics;

public class SandboxJsonObject {
    public final String tag = "SandboxJsonObject";
    public JSONObject json;

    public final JSONObject getJson() {
        return this.json;
    }

    public final JSONObject toJson() {
        return this.json;
    }

    @Override
    @NotNull
    public String toString() {
        String result = this.json.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toJson().toString()");
        return result;
    }

    /**
     * A JSONException, such as one from a non-finite number value, is logged and dropped. The
     * object is returned unchanged so calls can still be chained.
     */
    public final SandboxJsonObject put(@NotNull String key, @Nullable Object value) {
        Intrinsics.checkNotNullParameter(key, "key");

        try {
            this.json.put(key, value);
        } catch (JSONException e) {
            Log2.log(tag, e);
        }

        return this;
    }

    public final Object get(@NotNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // opt returns null for a missing key instead of throwing.
        return this.json.opt(key);
    }

    public SandboxJsonObject() {
        this.json = new JSONObject();
    }

    public SandboxJsonObject(@Nullable String jsonString) {
        JSONObject parsed;
        try {
            // Null or empty text gives an empty object. Text that fails to parse is logged and
            // also gives an empty object.
            if (TextUtils.isEmpty(jsonString)) {
                parsed = new JSONObject();
            } else {
                parsed = new JSONObject(jsonString);
            }
        } catch (JSONException e) {
            Log2.log(tag, e);
            parsed = new JSONObject();
        }

        this.json = parsed;
    }

    public SandboxJsonObject(@Nullable JSONObject json) {
        JSONObject value;
        if (json != null) {
            value = json;
        } else {
            value = new JSONObject();
        }

        this.json = value;
    }
}
