package app.sandbox.api;

import android.net.Uri;

/**
 * A card's template as its provider loaded it: the bytes, the card, where they were read from and who asked.
 */
public final class CardTemplate {
    public final byte[] data;
    public final String groupId;
    public final String cardId;
    public final BridgeCallback from;
    public Uri uri;

    public CardTemplate(byte[] data, String groupId, String cardId, BridgeCallback from) {
        this.data = data;
        this.groupId = groupId;
        this.cardId = cardId;
        this.from = from;
    }

    public String getName() {
        return groupId + "/" + cardId;
    }
}
