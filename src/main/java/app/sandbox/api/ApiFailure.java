package app.sandbox.api;

/**
 * Why a page-stack operation failed: 1002 when no page is shown, else the page can't be opened that way.
 */
public final class ApiFailure {
    public final int code;
    public final String message;

    public ApiFailure(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }
}
