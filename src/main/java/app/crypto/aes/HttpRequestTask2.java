package app.crypto.aes;

import android.content.Context;
import android.os.Handler;

import com.bytedance.pangrowth.net.k3.Headers;
import com.bytedance.pangrowth.net.k3.Request;
import com.bytedance.pangrowth.net.k3.Response;

import java.util.Map;

/**
 * 网络请求
 */
public class HttpRequestTask2 extends BaseRequest<HttpRequestTask2> {
    public HttpClient client;

    public Context context;

    public Handler handler;

    {
        AppContextProvider provider = AppContextProvider.INSTANCE;
        client = provider.getHttpClient();
        context = provider.getContext();
        handler = provider.getHandler();
    }

    public HttpResult<String> execute() {
        Request request = this.buildRequest();
        Response response = null;
        try {
            response = client.newCall(request).execute();
            if (response == null) {
                return HttpResult.error(this, -1, "", null);
            }
            if (!response.isSuccessful()) {
                return HttpResult.error(this, response.code(), response.message(), null);
            }

            int code = response.code();
            String msg = response.message();

            return HttpResult.success(this, ResponseUtils.readBody(response.body())).setCode(code).setMessage(msg).setHeaders(ResponseUtils.headersOf(response));

        } catch (Throwable e) {
            return HttpResult.error(this, -1, "known:" + e.toString(), e);
        } finally {
            if (response != null) {
                try {
                    response.body().close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    public final Headers buildHeaders(Map<String, String> headers) {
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
            builder.Oo0O(tag);
        }

        Headers headers;
        Map<String, String> h = this.headers;
        if (h != null && !h.isEmpty()) {
            headers = buildHeaders(h);
            if (headers != null) {
                builder.headers(headers);
            }
        }

        return builder.build();
    }
}
