package app.sandbox.api;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain GET requests on the calling thread.
 */
public final class HttpRequests {
    private static final HttpRequests INSTANCE = new HttpRequests();
    private final OkHttpClient client = new OkHttpClient();

    public static HttpRequests getInstance() {
        return INSTANCE;
    }

    /** The response; a request that fails answers status 0 with the failure as its body. */
    public Result request(String url) {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return new Result(response.code(), response.body() == null ? "" : response.body().string());
        } catch (IOException | IllegalArgumentException e) {
            return new Result(0, String.valueOf(e));
        }
    }

    public static final class Result {
        public final int status;
        public final String body;

        Result(int status, String body) {
            this.status = status;
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
