package app.sandbox.api;

/**
 * The card whose calls a CustomApiDispatcher serves: its group and card ids.
 */
public final class OneCardApiEntity {
    public final String groupId;
    public final String cardId;

    public OneCardApiEntity(String groupId, String cardId) {
        this.groupId = groupId;
        this.cardId = cardId;
    }
}
