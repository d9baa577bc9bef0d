/*
 * Single shared entry point for HTTP calls: each method fetches the AppNetService registered with
 * BdpManager and forwards its arguments unchanged, returning the HttpResponse for synchronous
 * calls and passing the ResponseCallback on for async ones. The instance keeps no state of its
 * own, and the service lookup runs on every call, so a service registered later is used by all
 * requests after it.
 */
package app.sandbox.api;

import android.content.Context;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;


public final class NetworkApi {

    public static final NetworkApi instance = new NetworkApi();

    @NotNull
    public final HttpResponse get2(@NotNull Context context, @NotNull String url, @Nullable Map<String, String> headers) {
        return getAppNetService2().get(context, url, headers);
    }

    @NotNull
    public final HttpResponse post2(@NotNull Context context, @NotNull String url, @Nullable Map<String, String> headers, @NotNull Map<String, String> params) {
        return getAppNetService2().post(context, url, headers, params);
    }

    public final void requestAsync(@NotNull Context context, @NotNull BdpRequestBuilder bdpRequest, @NotNull ResponseCallback callback) {
        getAppNetService2().requestAsync(context, bdpRequest, callback);
    }

    @NotNull
    public final HttpResponse request2(@NotNull Context context, @NotNull BdpRequestBuilder bdpRequest) {
        return getAppNetService2().request(context, bdpRequest);
    }

    public final void getAsync(@NotNull Context context, @NotNull String url, @Nullable Map<String, String> headers, @NotNull ResponseCallback callback) {
        getAppNetService2().getAsync(context, url, headers, callback);
    }

    /**
     * 首次使用时注册默认实现
     */
    @NotNull
    public final AppNetService getAppNetService2() {
        AppNetService bdpAppNetService = BdpManager.getInstance().getService(AppNetService.class);
        if (bdpAppNetService == null) {
            BdpManager.getInstance().registerService(AppNetService.class, new DefaultAppNetService());
            // The service is fetched again from the manager instead of returning the new object,
            // so the caller gets whatever instance the manager holds for AppNetService.
            bdpAppNetService = BdpManager.getInstance().getService(AppNetService.class);
        }
        return bdpAppNetService;
    }

    public final void postJson(@NotNull Context context, @NotNull String url, @Nullable Map<String, String> headers, @NotNull JSONObject jsonParams, @NotNull ResponseCallback callback) {
        getAppNetService2().postJson(context, url, headers, jsonParams, callback);
    }

}
