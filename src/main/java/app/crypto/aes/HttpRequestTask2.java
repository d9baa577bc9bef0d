/*
 * Runs a BaseRequest synchronously over OkHttp. Each instance takes its client, context and
 * handler from the RequestFactory singleton. execute builds an OkHttp Request from the URL, tag
 * and header map and runs it on the calling thread. The result becomes a PendingRequest: success
 * with body, code, message and headers for a 2xx response, otherwise an error carrying the HTTP
 * code or -1.
 */
package app.crypto.aes;

import android.content.Context;
import android.os.Handler;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.util.Map;

/**
 * 网络请求
 */
public class HttpRequestTask2 extends BaseRequest<HttpRequestTask2> {
    public OkHttpClient client;

    public Context context;

    public Handler handler;

    {
        RequestFactory provider = RequestFactory.INSTANCE;
        client = provider.getClient();
        context = provider.getContext();
        handler = provider.getHandler();
    }

    public PendingRequest<String> execute() {
        // Built outside the try, so an invalid URL or header from the builder propagates to the
        // caller instead of becoming an error PendingRequest.
        Request request = this.buildRequest();
        Response response = null;
        try {
            response = client.newCall(request).execute();
            if (response == null) {
                return PendingRequest.error(this, -1, "", null);
            }
            if (!response.isSuccessful()) {
                return PendingRequest.error(this, response.code(), response.message(), null);
            }

            int code = response.code();
            String msg = response.message();

            // The body is read here, before the finally block closes it.
            return PendingRequest.success(this, ResponseUtils.readBody(response.body())).setCode(code).setMessage(msg).setHeaders(ResponseUtils.getHeaders(response));

        } catch (Throwable e) {
            // Any throwable, including Errors, becomes code -1 with the message prefixed "known:".
            return PendingRequest.error(this, -1, "known:" + e.toString(), e);
        } finally {
            // Closes the body on every path that got a response, including the non-success path
            // where it was never read.
            if (response != null) {
                try {
                    response.body().close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    public final Headers buildHeaders(Map<String, String> headers) {
        // Null for a null or empty map, so buildRequest leaves the builder's headers untouched.
        if (headers == null || headers.isEmpty()) {
            return null;
        }
        Headers.Builder h = new Headers.Builder();
        for (String name : headers.keySet()) {
            h.add(name, headers.get(name));
        }
        return h.build();
    }

    public final Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        builder.url(url);

        Object tag = this.tag;
        if (tag != null) {
            builder.tag(tag);
        }

        Headers headers;
        Map<String, String> h = this.headerMap;
        // Headers are replaced wholesale only when the map has entries.
        if (h != null && !h.isEmpty()) {
            headers = buildHeaders(h);
            if (headers != null) {
                builder.headers(headers);
            }
        }

        return builder.build();
    }
}
