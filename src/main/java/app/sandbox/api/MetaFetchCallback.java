package app.sandbox.api;

import org.json.JSONObject;

/**
 * Gets the mini-app's auth settings (scope to granted), or why they couldn't be read.
 */
public interface MetaFetchCallback {
    void onSuccess(JSONObject result);

    void onFailure(String extraMsg);
}
