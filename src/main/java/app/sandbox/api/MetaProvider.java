package app.sandbox.api;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.log.Log2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The card server's metas (the open platform's, at its path, within the timeout), kept in a cache directory: online
 * it asks the server and keeps the answer; offline, or when the server can't answer, it reads what it kept.
 */
public final class MetaProvider implements MetaFetcher {
    private final String path;
    private final OkHttpClient client;
    private final File cacheDir;
    private volatile boolean online = true;

    public MetaProvider(String path, long timeoutMillis, Context context, String cacheDir) {
        this.path = path;
        this.client = new OkHttpClient.Builder().callTimeout(timeoutMillis, TimeUnit.MILLISECONDS).build();
        this.cacheDir = new File(cacheDir);
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public CardMeta fetch(String groupId, String cardId) {
        File cached = new File(cacheDir, Uri.encode(groupId + "_" + cardId) + ".json");
        if (online) {
            Uri.Builder url = Uri.parse(OpenApiUrls.getInstance().getBaseUrl() + "/" + path).buildUpon().appendQueryParameter("card_id", cardId);
            if (groupId != null && !groupId.equals(cardId)) url.appendQueryParameter("group_id", groupId);
            try (Response response = client.newCall(new Request.Builder().url(url.build().toString()).build()).execute()) {
                JSONObject answer = new JSONObject(response.body().string());
                if (answer.optInt("err_no", -1) != 0) {
                    Log2.w("MetaProvider", "no meta", cardId, answer.optString("message"));
                    return null;
                }
                JSONObject data = answer.getJSONObject("data");
                cacheDir.mkdirs();
                Files.write(cached.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
                return new CardMeta(data);
            } catch (IOException | org.json.JSONException e) {
                Log2.w("MetaProvider", "meta request failed", cardId, e);
            }
        }
        try {
            return cached.isFile() ? new CardMeta(new JSONObject(new String(Files.readAllBytes(cached.toPath()), StandardCharsets.UTF_8))) : null;
        } catch (IOException | org.json.JSONException e) {
            return null;
        }
    }

    @Override
    public void prefetch(List<String> cardIds, Callback callback) {
        for (String cardId : cardIds) {
            CardMeta meta = fetch(cardId, cardId);
            if (callback != null) callback.onFetched(cardId, meta);
        }
    }
}
