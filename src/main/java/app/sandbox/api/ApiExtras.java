package app.sandbox.api;

/**
 * The extra data (a JSON string) the mini-app was launched with.
 */
public final class ApiExtras {
    private final String extraData;

    public ApiExtras(String extraData) {
        this.extraData = extraData;
    }

    public String getExtraData() {
        return extraData;
    }
}
