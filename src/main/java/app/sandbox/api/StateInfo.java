/*
 * Holds a result state: either a code and message, which leaves enabled false, or only an enabled
 * flag, which leaves code 0 and message null.
 */
package app.sandbox.api;

public class StateInfo {
    public int code;
    public String message;
    public boolean enabled;

    public StateInfo(int code, String message) {
        this.code = code;
        this.message = message;
        this.enabled = false;
    }

    public StateInfo(boolean enabled) {
        this.enabled = enabled;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
