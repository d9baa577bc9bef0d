/*
 * Network interceptor that asks servers for brotli or gzip bodies and decodes them itself. It adds
 * an Accept-Encoding header, proceeds, and when the response names one of those encodings and has
 * a body, wraps the body stream in the matching decoder. The response keeps the caller's original
 * request.
 */
package app.sandbox.api;

import org.brotli.dec.BrotliInputStream;

import java.io.IOException;

import okhttp3.internal.http.HttpHeaders;
import okhttp3.internal.http.RealResponseBody;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.GzipSource;
import okio.Okio;
import okio.Source;

public class DecompressInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.addHeader("Accept-Encoding", "br, gzip");
        Response response = chain.proceed(builder.build());
        // The original request, without the added header, is attached so later code sees what the
        // caller sent.
        Response.Builder newBuilder = response.newBuilder().request(request);
        String contentEncoding = response.header("Content-Encoding");
        String contentType = response.header("Content-Type");
        if ("br".equalsIgnoreCase(contentEncoding) && HttpHeaders.promisesBody(response)) {
            Source source = Okio.source(new BrotliInputStream(response.body().source().inputStream()));
            // Both headers are stripped because the decoded body no longer uses that encoding and
            // its length is unknown, hence the -1 length below.
            newBuilder.headers(response.headers().newBuilder().removeAll("Content-Encoding").removeAll("Content-Length").build());
            newBuilder.body(new RealResponseBody(contentType, -1L, Okio.buffer(source)));
        } else if ("gzip".equalsIgnoreCase(contentEncoding) && HttpHeaders.promisesBody(response)) {
            GzipSource gzipSource = new GzipSource(response.body().source());
            newBuilder.headers(response.headers().newBuilder().removeAll("Content-Encoding").removeAll("Content-Length").build());
            newBuilder.body(new RealResponseBody(contentType, -1L, Okio.buffer(gzipSource)));
        }
        return newBuilder.build();
    }
}
