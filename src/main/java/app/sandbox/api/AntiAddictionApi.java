package app.sandbox.api;

import org.json.JSONObject;

/**
 * The client of the platform's anti-addiction service (play-time state, real-name verification). The service is the
 * vendor's and is not here: the state is unknown and a verification answers that the feature is not supported.
 */
public class AntiAddictionApi {
    /** How a verification ended. */
    public interface VerifyCallback {
        void onSuccess();

        void onFailed(int code, String message);
    }

    /** Whether the user is under the play-time limits; null while unknown. */
    public Boolean queryStatus() {
        return null;
    }

    /** The play-time state for a check, or null when the service gave none. */
    public JSONObject query(String fromTag, String action, String scene) {
        return null;
    }

    public void verify(String token, String verifyId, String verifyUrl, String gameId, VerifyCallback callback) {
        if (callback != null) {
            callback.onFailed(4001, "feature is not supported in app");
        }
    }

    /** Forgets the state the service gave. */
    public void reset() {
    }
}
