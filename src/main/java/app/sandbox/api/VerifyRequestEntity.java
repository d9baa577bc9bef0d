package app.sandbox.api;

/**
 * How a card's requests are verified, from the card's meta: the verify proxy's url, and the state "current" when
 * every request goes through it (else only those with the header is_verify=true).
 */
public final class VerifyRequestEntity {
    public final String groupId;
    public final String cardId;
    public final String verifyUrl;
    public final String state;

    public VerifyRequestEntity(String groupId, String cardId, String verifyUrl, String state) {
        this.groupId = groupId;
        this.cardId = cardId;
        this.verifyUrl = verifyUrl;
        this.state = state;
    }
}
