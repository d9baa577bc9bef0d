/*
 * Shortcut API that forwards each call to the FeatureProvider service looked up from BdpManager,
 * passing its own context along. The provider is looked up again on every call. isSupported
 * reports whether one is registered. Without a provider, the sync call returns null, and the async
 * and callback forms report error code 0 with a not-supported message.
 */
package app.sandbox.api;

import androidx.annotation.NonNull;

import app.sandbox.api.service.manager.BdpManager;

import org.json.JSONObject;

public class FeatureBridge extends ShortcutApi {
    public FeatureBridge(@NonNull ApiContext context) {
        super(context);
    }

    @Override
    public JSONObject invokeSync(@NonNull ApiInvocation context) {
        FeatureProvider featureProvider = BdpManager.getInstance().getService(FeatureProvider.class);
        JSONObject jSONObject = null;
        if (featureProvider != null) {
            jSONObject = featureProvider.handleSync(getContext(), context);
        }
        return jSONObject;
    }

    @Override
    public void invokeAsync(@NonNull ApiInvocation context, @NonNull ApiCallback callback) {
        FeatureProvider featureProvider = BdpManager.getInstance().getService(FeatureProvider.class);
        if (featureProvider == null) {
            // With no provider, the error is reported at once and no other work is done.
            callback.onError(0, "feature is not supported in app");
        }else {
            featureProvider.handleAsync(getContext(), context, callback);
        }
    }

    @Override
    public boolean isSupported() {
        FeatureProvider featureProvider = BdpManager.getInstance().getService(FeatureProvider.class);
        return featureProvider != null;
    }

    @Override
    public void invokeCallback(@NonNull ApiInvocation context, @NonNull ApiCallback callback) {
        FeatureProvider featureProvider = BdpManager.getInstance().getService(FeatureProvider.class);
        if (featureProvider == null) {
            callback.onError(0, "feature is not supported in app");
        }else {
            featureProvider.handleCallback(getContext(), context, callback);
        }
    }

}
