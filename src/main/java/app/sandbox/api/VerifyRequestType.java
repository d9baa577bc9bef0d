package app.sandbox.api;

/**
 * The two verify-request APIs of a card: create a request, operate (abort) one.
 */
public enum VerifyRequestType {
    CREATE("createVerifyRequestTask"),
    OPERATE("operateVerifyRequestTask");

    public final String apiName;

    VerifyRequestType(String apiName) {
        this.apiName = apiName;
    }
}
