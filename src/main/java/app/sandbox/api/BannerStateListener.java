package app.sandbox.api;

import org.json.JSONObject;

/**
 * Gets the state changes ("load", "resize", "error", ...) of a game banner.
 */
public interface BannerStateListener {
    void onStateChange(int bannerId, String state, JSONObject data);
}
