// Stands in for the growth SDK's auth callback (com.bytedance.ug.product.luckycat, vendor, not served).
package com.bytedance.ug.product.luckycat.callback;

import org.json.JSONException;
import org.json.JSONObject;

public interface ILuckyCatToBAuthCallback {
    void onSuccess(JSONObject data) throws JSONException;

    void onFailed(int code, String message);
}
