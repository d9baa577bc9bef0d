package app.sandbox.api;

import org.json.JSONObject;

/**
 * A card's meta from the card server: its group and the group's version, where the group's files are, and how the
 * card's requests are verified.
 */
public final class CardMeta {
    public final String groupId;
    public final String cardId;
    public final String version;
    public final String groupUrl;
    public final String verifyUrl;
    public final String verifyState;

    public CardMeta(JSONObject data) {
        groupId = data.optString("group_id");
        cardId = data.optString("card_id");
        version = data.optString("version");
        groupUrl = data.optString("group_url");
        verifyUrl = data.optString("verify_url", null);
        verifyState = data.optString("verify_state", null);
    }
}
