package app.sandbox.api;

import com.bytedance.bdp.bdpbase.util.MicroSchemaEntity;

/**
 * Where a card schema leads: the card group (or the card alone, when it has no group), the card, and the bridge
 * callback its template is asked for with; the card's query (JSON) and the parsed schema come with it.
 */
public final class SchemaRoute {
    public final String routePath;
    public final String cardId;
    public final BridgeCallback callback;
    public String oneCardQuery = "{}";
    public MicroSchemaEntity entity;

    public SchemaRoute(String routePath, String cardId, BridgeCallback callback) {
        this.routePath = routePath;
        this.cardId = cardId;
        this.callback = callback;
    }

    public String getGroupId() {
        return routePath;
    }

    public String getCardId() {
        return cardId;
    }

    /** The card's version, as the schema gives it ("" when it gives none). */
    public String getCardVersion() {
        Object version = entity == null ? null : entity.ooOO000oQoOQO().get("bdp_card_version");
        return version == null ? "" : version.toString();
    }
}
