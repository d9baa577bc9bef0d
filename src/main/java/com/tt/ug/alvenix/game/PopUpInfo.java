/*
 * Holds one pop-up prompt built from JSON by parse. parse fills the fields directly, using
 * defaults for missing keys, and maps the "key" string onto the PopUpType enum. Only nextTs and
 * friendUrl are readable from outside, through public fields and public getters. Everything else
 * is private, with private accessors.
 */
package com.tt.ug.alvenix.game;

import org.json.JSONObject;

public final class PopUpInfo {
    private boolean shouldPopUp;
    private String firstLine;
    private String secondLine;
    public long nextTs;
    public String friendUrl;
    private double cash;
    private String buttonText;
    private String bgImgUrl;
    private String extraText;
    private PopUpType type;
    /**
     * Stores the full input JSON as text, including keys that parse does not read.
     */
    private String rawJson;

    /**
     * Each constant carries the wire string that is compared against the JSON "key" field.
     */
    public enum PopUpType {
        APPRENTICE("pop_up_apprentice"),
        INVITE_BONUS("pop_up_invite_bonus");
        private String key;

        PopUpType(String key) {
            this.key = key;
        }

        /**
         * This is a static method rather than an instance method. A null type throws
         * NullPointerException.
         */
        public static String getKey(PopUpType type) {
            return type.key;
        }
    }

    private String getExtraText() {
        return extraText;
    }

    private void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    private String getRawJson() {
        return rawJson;
    }

    private void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }

    private String getBgImgUrl() {
        return bgImgUrl;
    }

    private void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    private void setFirstLine(String firstLine) {
        this.firstLine = firstLine;
    }

    private void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    private boolean isShouldPopUp() {
        return shouldPopUp;
    }

    private void setShouldPopUp(boolean shouldPopUp) {
        this.shouldPopUp = shouldPopUp;
    }

    private void setSecondLineText(String secondLine) {
        this.secondLine = secondLine;
    }

    public final String getFriendUrl() {
        return friendUrl;
    }

    private void setFriendUrl(String friendUrl) {
        this.friendUrl = friendUrl;
    }

    private String getFirstLine() {
        return firstLine;
    }

    private String getSecondLine() {
        return secondLine;
    }

    private double getCash() {
        return cash;
    }

    private void setCash(double cash) {
        this.cash = cash;
    }

    private String getButtonText() {
        return buttonText;
    }

    private PopUpType getType() {
        return type;
    }

    private void setType(PopUpType type) {
        this.type = type;
    }

    public final long getNextTs() {
        return nextTs;
    }

    private void setNextTs(long nextTs) {
        this.nextTs = nextTs;
    }

    /**
     * Returns null for null input or if anything inside throws. Otherwise each field is assigned,
     * with type possibly null.
     */
    public static PopUpInfo parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            PopUpInfo popUpInfo = new PopUpInfo();
            popUpInfo.shouldPopUp = jsonObject.optBoolean("should_pop_up", false);
            popUpInfo.firstLine = jsonObject.optString("first_line", "");
            popUpInfo.secondLine = jsonObject.optString("second_line", "");
            // A missing next_ts gives 0 and a missing cash gives 0.0. Strings default to empty
            // rather than null.
            popUpInfo.nextTs = jsonObject.optLong("next_ts", 0);
            popUpInfo.friendUrl = jsonObject.optString("friend_url", "");
            popUpInfo.cash = jsonObject.optDouble("cash", 0);
            popUpInfo.buttonText = jsonObject.optString("button_text", "");
            popUpInfo.bgImgUrl = jsonObject.optString("bg_img_url", "");
            String typeKey = jsonObject.optString("key", "");
            popUpInfo.rawJson = jsonObject.toString();
            // Matching is exact and case-sensitive. "pop_up_apprentice" gives APPRENTICE and
            // "pop_up_invite_bonus" gives INVITE_BONUS. Any other key, or a missing one, leaves
            // type null, so readers must allow a null type.
            if (PopUpType.getKey(PopUpType.APPRENTICE).equals(typeKey)) {
                popUpInfo.type = PopUpType.APPRENTICE;
            } else if (PopUpType.getKey(PopUpType.INVITE_BONUS).equals(typeKey)) {
                popUpInfo.type = PopUpType.INVITE_BONUS;
            } else {
                popUpInfo.type = null;
            }
            return popUpInfo;
        } catch (Throwable ex) {
            return null;
        }
    }
}
