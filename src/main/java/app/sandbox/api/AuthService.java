package app.sandbox.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Authorizes the mini-app for the host's logged-in user at the open platform (AuthorizeUrlSigner) and checks the
 * openid the mini-app holds against the one the platform answers.
 */
public class AuthService extends ContextApiBase<AppContext> {
    public AuthService(AppContext context) {
        super(context);
    }

    public interface AuthCallback {
        void onSuccess();

        void onCancel();

        void onInvalidOpenId();

        void onFail(String msg);
    }

    /** The platform answers {"error":0,"data":{"openid":...}}, or an error number with its message. */
    public void authorize(String openId, AuthCallback callback) {
        String body = (String) new AuthorizeUrlSigner(this, AppHolder.getSession()).load();
        try {
            JSONObject answer = new JSONObject(body);
            if (answer.optInt("error", -1) != 0) {
                callback.onFail(answer.optString("message"));
            } else if (!answer.getJSONObject("data").optString("openid").equals(openId)) {
                callback.onInvalidOpenId();
            } else {
                callback.onSuccess();
            }
        } catch (JSONException e) {
            callback.onFail(body);
        }
    }
}
