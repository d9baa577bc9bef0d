/*
 * Adapts the asynchronous handleApi entry point to a synchronous style: handleApi calls
 * handleApiInvoke and passes whatever ApiError it returns to dispatchCallback. Subclasses that
 * leave handleApiInvoke alone answer with the not-supported error. buildResult wraps a JSON
 * payload as an ok result under this handler's API name, and ResultBuilder assembles such a
 * payload through chained setters.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;


/**
 * Base of handlers that answer at once through handleApiInvoke, on the asynchronous path.
 */
public abstract class AbstractApiHandler extends AbsAsyncApiHandler {
    public AbstractApiHandler(@NotNull SandboxAppApiRuntime runtime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    /** The answer of a handler that answers at once; one that answers later overrides handleApi instead. */
    public ApiError handleApiInvoke(ApiInvokeInfo apiInvokeInfo) {
        return buildNotSupported();
    }

    @Override
    public void handleApi(ApiInvokeInfo apiInvokeInfo) {
        // Whatever handleApiInvoke returns, including the default not-supported error, is
        // dispatched; a subclass that overrides handleApi bypasses this path.
        dispatchCallback(handleApiInvoke(apiInvokeInfo));
    }

    /**
     * Being final, every subclass reports success the same way, keyed by getApiName().
     */
    public final ApiError buildResult(SandboxJsonObject data) {
        return ApiError.Builder.Companion.createOk(getApiName(), data).build();
    }

    /** The running mini-app's launch facts. */
    public static final class ResultBuilder {
        /**
         * build() returns this same instance, so setter calls made after build() still change the
         * object already handed out.
         */
        private final SandboxJsonObject json = new SandboxJsonObject();

        public static ResultBuilder create() {
            return new ResultBuilder();
        }

        /**
         * Each public setter funnels through here and returns the builder so calls can be chained.
         */
        private ResultBuilder put(String key, Object value) {
            json.put(key, value);
            return this;
        }

        public ResultBuilder appId(String value) {
            return put("appId", value);
        }

        public ResultBuilder appName(String value) {
            return put("appName", value);
        }

        public ResultBuilder appIcon(String value) {
            // The stored key differs from the method name: appIcon writes icon and appVersion
            // writes version.
            return put("icon", value);
        }

        public ResultBuilder appVersion(String value) {
            return put("version", value);
        }

        public ResultBuilder scene(String value) {
            return put("scene", value);
        }

        public ResultBuilder launchFrom(String value) {
            return put("launchFrom", value);
        }

        public ResultBuilder extraData(String value) {
            return put("extraData", value);
        }

        public ResultBuilder hostVersion(String value) {
            return put("hostVersion", value);
        }

        public ResultBuilder path(String value) {
            return put("path", value);
        }

        public ResultBuilder hostName(String value) {
            return put("hostName", value);
        }

        public SandboxJsonObject build() {
            return json;
        }
    }
}
