/*
 * Sends requests to a randomly picked cipher strategy, but only when their URL path is in the
 * shared allowedPaths list that callers fill through addPath and removePath. Each response is read
 * fully and rebuilt so its body can be read again. A one-key JSON body with an alvenix_message
 * field goes to the strategy keyed by that message's first character, and every other response
 * passes through as the rebuilt copy.
 */
package app.crypto.aes;

import android.net.Uri;

import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.random.Random;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class AlveNixInterceptor implements AlveNixStrategy {

    public static final AlveNixInterceptor instance = new AlveNixInterceptor();

    /**
     * Shared by all callers and mutable. As set up here it holds one entry, so while nothing else
     * is added, the random pick in interceptRequest lands on GcmBodyCipher.
     */
    public static final HashMap<String, AlveNixStrategy> strategies = new HashMap<String, AlveNixStrategy>() {{
        put("1", new GcmBodyCipher());
    }};

    /**
     * Paths are matched by exact string equality against Uri.getPath(), so the query is ignored:
     * the path of .../api/x?y=1 is "/api/x". Adding a path twice stores it twice, and one
     * removePath then leaves it registered.
     */
    public static final List<String> allowedPaths = new ArrayList();

    public final void addPath(@NotNull String path) {
        allowedPaths.add(path);
    }

    public final void removePath(@NotNull String path) {
        allowedPaths.remove(path);
    }

    @Override
    @NotNull
    public Request interceptRequest(@NotNull Request request) throws IOException {
        Uri uri = Uri.parse(request.url().toString());
        String path = uri.getPath();
        if (path == null) {
            return request;
        }
        if (allowedPaths.contains(path)) {
            // a randomly chosen strategy handles requests to registered paths
            AlveNixStrategy s = kotlin.collections.CollectionsKt.random(strategies.values(), Random.Default);
            return s.interceptRequest(request);
        } else {
            return request;
        }
    }

    @Override
    @NotNull
    public Response interceptResponse(@NotNull Response response) {
        try {
            // string() consumes the original body, so a new body is built from the same text with
            // the same content type, and the returned response can be read again.
            String body = response.body().string();
            Response newResp = response.newBuilder()
                    .body(okhttp3.ResponseBody.create(response.body().contentType(), body))
                    .build();
            if (!kotlin.text.StringsKt.isBlank(body)) {
                JSONObject obj;
                try {
                    obj = new JSONObject(body);
                } catch (org.json.JSONException e) {
                    return newResp;
                }
                // Only a body with exactly one JSON key is checked for alvenix_message. Any other
                // body returns the rewritten response as is.
                if (obj.length() == 1) {
                    // optString gives an empty string when the key is missing, which the blank
                    // check rejects. For example, {"alvenix_message":"1..."} selects key "1",
                    // while a message starting with "2" finds no strategy and falls through to
                    // newResp.
                    String message = obj.optString("alvenix_message");
                    if (message != null && !kotlin.text.StringsKt.isBlank(message)) {
                        // the first character of the message selects the strategy
                        AlveNixStrategy strategy = strategies.get(message.substring(0, 1));
                        if (strategy != null) {
                            return strategy.interceptResponse(newResp);
                        }
                    }
                }
            }
            return newResp;
        } catch (Throwable t) {
            // Checked exceptions, such as I/O errors, reach the caller unwrapped.
            throw sneakyThrow(t);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
