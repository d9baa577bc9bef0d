/*
 * Abstract handler bound to an AppContext whose subclasses build an extra-data JSONObject for a
 * given Android Context, and may throw JSONException while doing so.
 */
package app.sandbox.api;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;


import kotlin.jvm.internal.Intrinsics;

public abstract class ContextJsonHandler extends ContextApiBase<AppContext> {

    @NotNull
    public abstract JSONObject getExtraData(@NotNull Context context) throws JSONException;

    public ContextJsonHandler(@NotNull AppContext context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
