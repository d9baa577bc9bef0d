package app.sandbox.api;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The HTTP client on OkHttp, used when the host registers none.
 */
public final class DefaultAppNetService implements AppNetService {
    private final OkHttpClient client = new OkHttpClient();

    private static Request toRequest(BdpRequestBuilder request) {
        Request.Builder builder = new Request.Builder().url(request.url);
        for (Map.Entry<String, String> header : request.headers.entrySet()) builder.header(header.getKey(), header.getValue());
        String contentType = request.headers.get("Content-Type");
        RequestBody body = request.body == null ? null : RequestBody.create(request.body, contentType == null ? null : MediaType.parse(contentType));
        if (body == null && java.util.Arrays.asList("POST", "PUT", "PATCH").contains(request.method)) body = RequestBody.create(new byte[0]);
        return builder.method(request.method, body).build();
    }

    private static HttpResponse toResponse(Response response) throws IOException {
        Map<String, String> headers = new HashMap<>();
        for (String name : response.headers().names()) headers.put(name, response.header(name));
        return new HttpResponse(response.code(), headers, response.body().bytes(), null);
    }

    private static HttpResponse failure(Throwable e) {
        return new HttpResponse(-1, new HashMap<>(), new byte[0], e);
    }

    @Override
    public HttpResponse request(Context context, BdpRequestBuilder request) {
        try (Response response = client.newCall(toRequest(request)).execute()) {
            return toResponse(response);
        } catch (IOException | RuntimeException e) {
            return failure(e);
        }
    }

    @Override
    public void requestAsync(Context context, BdpRequestBuilder request, ResponseCallback callback) {
        Request call;
        try {
            call = toRequest(request);
        } catch (RuntimeException e) {
            callback.onResponse(failure(e));
            return;
        }
        client.newCall(call).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onResponse(failure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                HttpResponse answer;
                try (Response body = response) {
                    answer = toResponse(body);
                } catch (IOException e) {
                    answer = failure(e);
                }
                callback.onResponse(answer);
            }
        });
    }
}
