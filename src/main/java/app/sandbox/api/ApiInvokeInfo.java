package app.sandbox.api;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One API call from the mini-app (its name, JSON params and the way its answer goes back), or, built by a handler,
 * one event to the mini-app (its name and data).
 */
public class ApiInvokeInfo {
    private static final AtomicInteger nextId = new AtomicInteger();

    public final String apiName;
    public final Params params;
    public final int invokeId = nextId.incrementAndGet();
    public SandboxAppApiRuntime apiRuntime;
    /** Gets the answer; null for an event. */
    public final ResultCallback resultCallback;
    /** Runs the handler of an asynchronous call; null runs it at once. */
    public AsyncDispatcher dispatcher;

    public ApiInvokeInfo(SandboxAppApiRuntime apiRuntime, String apiName, JSONObject params, ResultCallback resultCallback) {
        this.apiRuntime = apiRuntime;
        this.apiName = apiName;
        this.params = new Params(params);
        this.resultCallback = resultCallback;
    }

    /** The caller's side of a call: it is handed the answer. */
    public interface ResultCallback {
        void onResult(ApiError result);
    }

    /** The call's params, as the caller sent them. */
    public static final class Params extends SandboxJsonObject {
        Params(JSONObject json) {
            super(json);
        }

        public JSONObject getJsonObject() {
            return json;
        }

        public String getUrl() {
            return json.optString("url");
        }
    }

    public int invokeId() {
        return invokeId;
    }

    public String getApiName() {
        return apiName;
    }

    public Params getParams() {
        return params;
    }

    public Params getArgs() {
        return params;
    }

    public Params checkParams() {
        return params;
    }

    public Params validate() {
        return params;
    }

    public Params parseParams() {
        return params;
    }

    public JSONObject getParamsJson() {
        return params.json;
    }

    /**
     * The param as the given type where the JSON value converts to it (a JSON number to Integer, Long, Float or
     * Double), else the raw value, which the handler then rejects by its type; null when absent.
     */
    public Object getParam(String name, Class<?> type) {
        Object value = params.json.opt(name);
        if (value == null || value == JSONObject.NULL) return null;
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Integer.class) return number.intValue();
            if (type == Long.class) return number.longValue();
            if (type == Float.class) return number.floatValue();
            if (type == Double.class) return number.doubleValue();
        }
        return value;
    }

    public SandboxAppApiRuntime getApiRuntime() {
        return apiRuntime;
    }

    public SandboxAppApiRuntime getRuntime() {
        return apiRuntime;
    }

    /** The call itself carries its events back to the caller. */
    public ApiInvokeInfo getCallback() {
        return this;
    }

    public void sendEvent(ApiInvokeInfo event) {
        apiRuntime.dispatchEvent(event);
    }

    /** Hands the answer to the caller; false when the call has no one to answer. */
    public boolean doCallback(ApiError result) {
        if (resultCallback == null) return false;
        resultCallback.onResult(result);
        return true;
    }

    public void fail(ApiError result) {
        doCallback(result);
    }

    /** Runs the handler's work for this call; the answer arrives through the callback. */
    public boolean runAsync(Runnable task) {
        if (dispatcher == null) task.run(); else dispatcher.post(task);
        return true;
    }

    /** A call as a host builds it: its runtime, name and params, then where it runs and who gets the answer. */
    public static CallBuilder create(SandboxAppApiRuntime apiRuntime, String apiName, JSONObject params) {
        return new CallBuilder(apiRuntime, apiName, params);
    }

    public static final class CallBuilder {
        private final SandboxAppApiRuntime apiRuntime;
        private final String apiName;
        private final JSONObject params;
        private AsyncDispatcher dispatcher;
        private ResultCallback callback;

        CallBuilder(SandboxAppApiRuntime apiRuntime, String apiName, JSONObject params) {
            this.apiRuntime = apiRuntime;
            this.apiName = apiName;
            this.params = params;
        }

        public CallBuilder dispatch(AsyncDispatcher dispatcher, ResultCallback callback) {
            this.dispatcher = dispatcher;
            this.callback = callback;
            return this;
        }

        /** A synchronous call (true) runs its handler at once, whatever the dispatcher. */
        public CallBuilder async(boolean sync) {
            if (sync) dispatcher = null;
            return this;
        }

        public ApiInvokeInfo build() {
            ApiInvokeInfo info = new ApiInvokeInfo(apiRuntime, apiName, params, callback);
            info.dispatcher = dispatcher;
            return info;
        }
    }

    @Override
    public String toString() {
        return apiName + " " + params;
    }

    /** Builds an event: the runtime it comes from, its name and its data. */
    public static class EventFactory {
        public EventBuilder create(SandboxAppApiRuntime runtime, String name, Object data) {
            return new EventBuilder(runtime, name, data);
        }
    }

    public static final class EventBuilder {
        private final SandboxAppApiRuntime runtime;
        private final String name;
        private final Object data;

        EventBuilder(SandboxAppApiRuntime runtime, String name, Object data) {
            this.runtime = runtime;
            this.name = name;
            this.data = data;
        }

        public ApiInvokeInfo build() {
            JSONObject json = data instanceof SandboxJsonObject ? ((SandboxJsonObject) data).json
                    : data instanceof JSONObject ? (JSONObject) data : new JSONObject();
            return new ApiInvokeInfo(runtime, name, json, null);
        }
    }

    public static final class Event {
        public static final Companion Companion = new Companion();

        public static class Companion extends EventFactory {
        }
    }

    public static final class Builder {
        public static final EventFactory Companion = Event.Companion;

        public static EventBuilder create(SandboxAppApiRuntime runtime, String name, Object data) {
            return Companion.create(runtime, name, data);
        }
    }

    public static final class Results {
        public static final ResultFactory factory = new ResultFactory();

        public static class ResultFactory extends EventFactory {
        }
    }

    public static final class Factory {
        public static final Invoker DEFAULT = new Invoker();

        public static class Invoker extends EventFactory {
        }
    }
}
