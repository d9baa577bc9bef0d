package hybrid.bridge.core.api.method;

import com.bytedance.ies.xbridge.XBridgeMethod;

import java.util.LinkedHashMap;
import java.util.Map;

import sdk.bridge.core.runtime.provider.factory.ContextProviderFactory;

/**
 * Base of the SDK's JS-bridge methods, which the pages call by name. The host's config hands the
 * SDK the method classes it adds. Each method reads what its page holds (activity, page, WebView)
 * from its provider factory and answers through the call's callback: {code, msg, data}, code 1 on
 * success.
 */
public abstract class JsBridgeMethod implements XBridgeMethod {
    private ContextProviderFactory contextProviderFactory;

    public ContextProviderFactory getContextProviderFactory() {
        return contextProviderFactory;
    }

    public void setContextProviderFactory(ContextProviderFactory factory) {
        this.contextProviderFactory = factory;
    }

    public <T> T provideContext(Class<T> clazz) {
        return contextProviderFactory != null ? contextProviderFactory.get(clazz) : null;
    }

    @Override
    public Access getAccess() {
        return Access.PRIVATE;
    }

    @Override
    public void release() {
    }

    public void onSuccess(Callback callback, Map<String, Object> data) {
        onSuccess(callback, data, "");
    }

    public void onSuccess(Callback callback, Map<String, Object> data, String msg) {
        callback.invoke(result(1, msg, data));
    }

    public void onFailure(Callback callback, int code, String msg) {
        onFailure(callback, code, msg, new LinkedHashMap<>());
    }

    public void onFailure(Callback callback, int code, String msg, Map<String, Object> data) {
        callback.invoke(result(code, msg, data));
    }

    private static Map<String, Object> result(int code, String msg, Map<String, Object> data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        return result;
    }
}
