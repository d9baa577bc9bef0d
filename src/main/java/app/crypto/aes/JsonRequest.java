/*
 * Sends a JSON POST synchronously through the shared OkHttp client and wraps the outcome in a
 * PendingRequest. executeSync calls buildRequest, which sets the inherited url, the optional tag,
 * headers from buildHeaders and a body from buildBody, then runs the call. Success, HTTP error and
 * thrown failure each map to a PendingRequest, and the response body is closed in finally whenever
 * a response exists.
 */
package app.crypto.aes;

import android.content.Context;
import android.os.Handler;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.util.Map;

/**
 * JSON的请求体
 */
public class JsonRequest extends BaseRequest<JsonRequest> {

    public final MediaType mediaType = MediaType.parse("application/json;charset=utf-8");

    public OkHttpClient client;

    public Context context;

    public Handler handler;

    /**
     * Client, context and handler are read once from RequestFactory.INSTANCE, so every instance
     * shares them.
     */
    public JsonRequest() {
        client = RequestFactory.INSTANCE.getClient();
        context = RequestFactory.INSTANCE.getContext();
        handler = RequestFactory.INSTANCE.getHandler();
    }

    /**
     * 构建请求体
     *
     * @param jsonStr JSON
     */
    public final RequestBody buildBody(String jsonStr) {
        // A null or empty JSON string gives no body.
        if (jsonStr != null && !jsonStr.isEmpty()) {
            try {
                // A body is built only when the inherited headerMap has Content-Type exactly
                // "application/json"; a value such as "application/json;charset=utf-8" fails the
                // check and yields null.
                if (headerMap != null && headerMap.containsKey("Content-Type")
                        && "application/json".equals(headerMap.get("Content-Type"))) {
                    return RequestBody.createFromString(mediaType, jsonStr);
                }
            } catch (Throwable e) {
            }
        }
        return null;
    }

    /**
     * 构建请求头
     */
    public final Headers buildHeaders(Map<String, String> headerMap) {
        Headers.Builder builder = new Headers.Builder();
        // A null or empty map returns null, not an empty Headers, so buildRequest keeps the
        // builder's default headers.
        if (headerMap != null && !headerMap.isEmpty()) {
            for (String key : headerMap.keySet()) {
                builder.add(key, headerMap.get(key));
            }
            return builder.build();
        }
        return null;
    }

    public final Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (tag != null) {
            builder.tag(tag);
        }
        if (headerMap != null && !headerMap.isEmpty()) {
            Headers headers = buildHeaders(headerMap);
            if (headers != null) {
                builder.headers(headers);
            }
        }
        RequestBody bodyBuilder = buildBody(body);
        // The request is always a POST; with no body, OkHttp's shared empty body is sent.
        builder.post(bodyBuilder != null ? bodyBuilder : okhttp3.internal.Util.EMPTY_REQUEST);
        return builder.build();
    }

    public PendingRequest<String> executeSync() {
        Request request = buildRequest();
        Response response = null;
        try {
            response = client.newCall(request).execute();
            if (response == null) {
                return PendingRequest.error(this, -1, "", null);
            }
            // isSuccessful means a status code from 200 to 299.
            if (response.isSuccessful()) {
                int code = response.code();
                String message = response.message();
                return PendingRequest.success(this, ResponseUtils.readBody(response.body())).setCode(code)
                        .setMessage(message)
                        .setHeaders(ResponseUtils.getHeaders(response));
            } else {
                // Non-2xx replies become errors carrying the server status and message, with no
                // exception.
                return PendingRequest.error(this, response.code(), response.message(), null);
            }
        } catch (Throwable e) {
            // Any thrown failure, such as an IOException from execute, becomes code -1 with
            // "known:" plus the exception text.
            return PendingRequest.error(this, -1, "known:" + e.toString(), e);
        } finally {
            if (response != null) {
                try {
                    // A failure while closing is ignored, so it never replaces the result already
                    // returned.
                    response.body().close();
                } catch (Throwable e) {
                }
            }
        }
    }
}
