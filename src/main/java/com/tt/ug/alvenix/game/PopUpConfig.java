/*
 * Parses a pop-up description from JSON into public fields, using defaults for missing keys.
 * Private helpers classify the destination and check whether an image is ready.
 */
package com.tt.ug.alvenix.game;

import android.text.TextUtils;

import org.json.JSONObject;

public final class PopUpConfig {
    public static final String MY_TAB_KEY = "my_tab";
    public int imageHeight;
    public int imageWidth;
    public String imageUrl;
    public boolean shouldPopUp;
    public String popKey;
    public String callbackUrl;
    public String actionUrl;
    public String destination;
    /**
     * parse does not set this field. It has to be filled in separately before hasValidImage can
     * return true.
     */
    public String localImagePath;

    /**
     * Returns null only for null input. Without image_info, the URL stays null and both dimensions
     * stay 0, while the other strings default to empty.
     */
    public static PopUpConfig parse(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        PopUpConfig config = new PopUpConfig();
        JSONObject imageInfo = jsonObject.optJSONObject("image_info");
        if (imageInfo != null) {
            config.imageUrl = imageInfo.optString("url", "");
            config.imageWidth = imageInfo.optInt("width", 0);
            config.imageHeight = imageInfo.optInt("height", 0);
        }
        config.shouldPopUp = jsonObject.optBoolean("pop_up", false);
        config.popKey = jsonObject.optString("pop_key", "");
        config.callbackUrl = jsonObject.optString("callback_url", "");
        config.actionUrl = jsonObject.optString("action_url", "");
        config.destination = jsonObject.optString("destination", "");
        return config;
    }

    private boolean isInvitePage() {
        return "invite_page".equals(destination);
    }

    private boolean isInviteCompetitionPage() {
        return "invite_competition_page".equals(destination);
    }

    /**
     * Needs the local path plus a positive width and height. The 0 left by a missing image_info
     * field fails this check.
     */
    private boolean hasValidImage() {
        return !TextUtils.isEmpty(localImagePath) && imageHeight > 0 && imageWidth > 0;
    }
}
