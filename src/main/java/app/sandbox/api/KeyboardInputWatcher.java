/*
 * Text watcher that mirrors the game keyboard's input to the JS core. On each text change while
 * the keyboard is showing, it sends an onKeyboardInput message whose JSON carries the input
 * field's current text under "value".
 */
package app.sandbox.api;

import android.text.Editable;
import android.text.TextWatcher;

import org.json.JSONException;
import org.json.JSONObject;

import app.host.core.AppLog2;
import app.host.core.AppRuntime;

public class KeyboardInputWatcher implements TextWatcher {

    public final GameActivity activity;

    public KeyboardInputWatcher(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Changes made while the keyboard is hidden send nothing.
        if (!GameActivity.getKeyboardState(this.activity).isShowing()) {
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            // Reads the text from the keyboard view's field, not from the charSequence argument.
            jSONObject.put("value", GameActivity.getKeyboardView(this.activity).inputField.getText());
        } catch (JSONException e) {
            // If the put fails, the message is still sent, carrying an empty JSON object.
            AppLog2.logStackTrace(6, "TTAppbrandGameActivity", e.getStackTrace());
        }
        AppRuntime.getInstance().getJsBridge().sendMsgToJsCore("onKeyboardInput", jSONObject.toString());
    }
}
