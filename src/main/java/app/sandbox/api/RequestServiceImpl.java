package app.sandbox.api;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * RequestService on OkHttp: a 2xx response's body is the result, another status a failure.
 */
public final class RequestServiceImpl extends RequestService {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public RequestServiceImpl(AppContext context) {
        super(context);
    }

    @Override
    public void request(JSONObject params, RequestCallback callback) {
        Request.Builder request = new Request.Builder();
        try {
            request.url(params.optString("url"));
        } catch (IllegalArgumentException e) {
            callback.onException(e);
            return;
        }
        JSONObject header = params.optJSONObject("header");
        if (header != null) {
            for (Iterator<String> names = header.keys(); names.hasNext(); ) {
                String name = names.next();
                request.header(name, header.optString(name));
            }
        }
        String method = params.optString("method", "GET").toUpperCase();
        Object data = params.opt("data");
        RequestBody body = method.equals("GET") || method.equals("HEAD") ? null
                : RequestBody.create(data == null ? "" : data.toString(), MediaType.parse("application/json; charset=utf-8"));
        CLIENT.newCall(request.method(method, body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onException(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    if (r.isSuccessful()) callback.onSuccess(r.body().string());
                    else callback.onFailure();
                }
            }
        });
    }
}
