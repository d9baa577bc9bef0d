/*
 * Builds GET and POST requests from a URL and returns a PendingRequest, or null when the URL or
 * its path is empty. Before building, each method registers the URL path with the shared
 * AlveNixInterceptor when isSafe is true and removes it otherwise. That setting stays in force for
 * later requests to the same path until another call changes it.
 */
package app.crypto.aes;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

public class RequestHelper {

    public static PendingRequest<String> buildGetRequest(String url, Map<String, String> params, boolean isSafe) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (path == null || path.isEmpty()) {
            return null;
        }

        if (isSafe) {
            AlveNixInterceptor.instance.addPath(path);
        } else {
            AlveNixInterceptor.instance.removePath(path);
        }
        HttpRequestTask2 builder = RequestFactory.INSTANCE.newGetRequest().url(url);
        if (params != null && params.size() != 0) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                builder.addParam(key, value);
            }
        }
        return builder.execute();
    }

    public static PendingRequest<String> buildPostRequest(String url, Map<String, Object> body, Map<String, String> headers, boolean isSafe) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (path == null || path.isEmpty()) {
            return null;
        }

        if (isSafe) {
            AlveNixInterceptor.instance.addPath(path);
        } else {
            AlveNixInterceptor.instance.removePath(path);
        }

        JsonRequest builder = RequestFactory.INSTANCE.newPostRequest().url(url);
        if (headers != null && headers.size() != 0) {
            for (String key : headers.keySet()) {
                String value = headers.get(key);
                builder.addHeader(key, value);
            }
        }
        JSONObject obj;
        // The map is serialised through JSONObject, and a null or empty map leaves no body set.
        if (body != null && body.size() != 0) {
            obj = new JSONObject(body);
            builder.setBody(obj.toString());
        }
        // Added after the caller's headers on every POST, whether or not a body was set.
        builder.addHeader("Content-Type", "application/json");
        return builder.executeSync();
    }
}
