/*
 * Runs one HTTP download request and exposes the body as an okio Source. A failed status or a
 * missing response is turned into a DecodeException. The fetcher keeps the response so callers can
 * check success and content length, and it must be closed once reading is done.
 */
package app.sandbox.api;

import android.content.Context;

import app.log.Log2;

import com.bytedance.bdp.DecodeException;
import com.bytedance.bdp.ErrorModule;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Source;

public class DownloadFetcher {
    public int statusCode;
    public Context context;
    public long timeoutMillis;
    public String url;
    public Response response;
    public ResponseBody responseBody;

    /**
     * The second argument is stored in timeoutMillis and passed as the second argument to
     * HttpClient.request.
     */
    public DownloadFetcher(Context context, long downloadTaskId, String url) {
        this.context = context;
        this.timeoutMillis = downloadTaskId;
        this.url = url;
    }

    /**
     * The body is kept only for a successful response. For example, a 404 records statusCode 404,
     * leaves responseBody null and throws with "statusCode: 404". With no response at all, the
     * status reported is -1 and the message is empty.
     */
    public Source fetch(String traceId) throws DecodeException, IOException {
        response = HttpClient.request(traceId, timeoutMillis, url);
        ResponseBody body = null;
        if (response != null) {
            statusCode = response.code();
            if (response.isSuccessful()) {
                body = response.body();
            }
        }
        responseBody = body;
        if (responseBody != null) { return responseBody.source(); }

        // This local shadows the field, so the field keeps its old value when there is no
        // response.
        int statusCode = (response != null) ? response.code() : -1;
        String e = ErrorFormatter.format(this.context, statusCode, response != null ? response.message() : "");
        throw new DecodeException(ErrorCodeMapper.map(ErrorModule.Download, e), "statusCode: " + statusCode);
    }

    public boolean isSuccessful() { return response != null && response.isSuccessful(); }

    /**
     * Returns 0 before a successful fetch; OkHttp reports -1 when the body length is unknown.
     */
    public long getContentLength() { return (responseBody != null) ? responseBody.contentLength() : 0L; }

    public void close() {
        if (response != null) {
            // Closing the response also releases the body Source from fetch; failures here are
            // logged and not rethrown.
            try { response.close(); }
            catch (Exception e) { Log2.e("DownloadFetcher", e); }
        }
    }
}
