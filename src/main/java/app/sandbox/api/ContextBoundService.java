/*
 * Abstract base for services tied to an ApiContext: subclasses supply lifecycle hooks, pop-ups,
 * toasts, event dispatch and request sending, while the base stores the context it was built with.
 * Asynchronous string fetches report back through ResultCallback, and ParamsBuilder gathers
 * key/value pairs into a JSONObject.
 */
package app.sandbox.api;

import java.util.HashMap;
import java.util.Map;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContextBoundService extends ContextApiBase<ApiContext> {

    @NotNull
    public final ApiContext appContext;

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onDestroy();

    abstract public void release();

    @NotNull
    public final ApiContext getAppContext() {
        return appContext;
    }


    public ContextBoundService(@NotNull ApiContext appContext) {
        super(appContext);
        // The null check runs after super(appContext), so the superclass gets the argument first;
        // a null context then makes checkNotNullParameter throw, naming "appContext".
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.appContext = appContext;
    }

    public abstract void fetchString(@NotNull ResultCallback<String> resultCallback);

    public abstract void showToast(@NotNull String msg);

    public abstract void dispatchEvent(@NotNull String event, @Nullable JSONObject jSONObject);

    public abstract void showDownloadPopUp(@NotNull String msg);

    public abstract void showLaunchPopUp(@NotNull String msg);

    public abstract void sendRequest(@NotNull String url, long threadId, long requestId, @Nullable JSONObject body, boolean forcePost);

    public abstract void sendEvent(@NotNull String event, long threadId, long requestId, @Nullable JSONObject body);

    public abstract boolean hasPermission();

    /**
     * 请求的结果回调
     *
     * @param <T> 结果类型
     */
    public interface ResultCallback<T> {

        void onSuccess(T t);

        void onFail(@NotNull String errMsg);

    }

    public static final class ParamsBuilder {

        /**
         * A public, mutable map: put on an existing key replaces the old value, and null values
         * are stored as given.
         */
        public Map<String, Object> params = new HashMap<>();

        @NotNull
        public final ContextBoundService.ParamsBuilder put(
            @NotNull String key,
            @Nullable Object value
        ) {
            Intrinsics.checkNotNullParameter(key, "key");
            // Returning this lets calls chain, e.g. put("a", 1).put("a", 2) leaves a mapped to 2.
            params.put(key, value);
            return this;
        }

        @NotNull
        public final JSONObject toJson() {
            // Each call builds a new JSONObject from the map's current entries, so later put calls
            // don't alter JSON already returned.
            return new JSONObject(params);
        }
    }
}
