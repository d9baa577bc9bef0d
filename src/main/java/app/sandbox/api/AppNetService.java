package app.sandbox.api;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

/**
 * The HTTP client of the runtime and its cards (BdpManager's); a failed request answers status -1 with its error.
 */
public interface AppNetService extends ActionCallback2 {
    HttpResponse request(Context context, BdpRequestBuilder request);

    void requestAsync(Context context, BdpRequestBuilder request, ResponseCallback callback);

    default HttpResponse get(Context context, String url, Map<String, String> headers) {
        return request(context, new BdpRequestBuilder().url(url).headers(headers == null ? new java.util.HashMap<>() : headers));
    }

    default void getAsync(Context context, String url, Map<String, String> headers, ResponseCallback callback) {
        requestAsync(context, new BdpRequestBuilder().url(url).headers(headers == null ? new java.util.HashMap<>() : headers), callback);
    }

    /** A form post of the params. */
    default HttpResponse post(Context context, String url, Map<String, String> headers, Map<String, String> params) {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) form.append('&');
            form.append(android.net.Uri.encode(param.getKey())).append('=').append(android.net.Uri.encode(param.getValue()));
        }
        Map<String, String> all = headers == null ? new java.util.HashMap<>() : new java.util.HashMap<>(headers);
        all.put("Content-Type", "application/x-www-form-urlencoded");
        return request(context, new BdpRequestBuilder().method("POST").url(url).headers(all).body(form.toString().getBytes()));
    }

    default void postJson(Context context, String url, Map<String, String> headers, JSONObject json, ResponseCallback callback) {
        Map<String, String> all = headers == null ? new java.util.HashMap<>() : new java.util.HashMap<>(headers);
        all.put("Content-Type", "application/json");
        requestAsync(context, new BdpRequestBuilder().method("POST").url(url).headers(all).body(json.toString().getBytes()), callback);
    }
}
