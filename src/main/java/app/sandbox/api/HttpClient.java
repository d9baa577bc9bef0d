package app.sandbox.api;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The client packages are downloaded with: it takes brotli and gzip bodies (DecompressInterceptor).
 */
public final class HttpClient {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(new DecompressInterceptor()).build();

    public static Response get(String url, Map<String, String> headers) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        if (headers != null) for (Map.Entry<String, String> header : headers.entrySet()) request.header(header.getKey(), header.getValue());
        return CLIENT.newCall(request.build()).execute();
    }

    /** A download that must end within the timeout; the trace id goes with it as a header. */
    public static Response request(String traceId, long timeoutMillis, String url) throws IOException {
        Request request = new Request.Builder().url(url).header("x-trace-id", traceId).build();
        return CLIENT.newBuilder().callTimeout(timeoutMillis, TimeUnit.MILLISECONDS).build().newCall(request).execute();
    }
}
