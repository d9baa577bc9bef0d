package app.sandbox.api;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import app.sandbox.api.core.context.AppContext;
import app.sandbox.api.core.context.ContextApiBase;

import oOQQooQ.OoQO.oOO0.O0oO0OoQOOoOO;

/**
 * Base for handlers that add extra JSON data for a given Android context.
 */
public abstract class ContextJsonHandler extends ContextApiBase<AppContext> {

    @NotNull
    public abstract JSONObject getExtraData(@NotNull Context context) throws JSONException;

    public ContextJsonHandler(@NotNull AppContext context) {
        super(context);
        O0oO0OoQOOoOO.OO0o00O0ooO0(context, "context");
    }
}
