package com.tt.ug.alvenix.game;

import org.json.JSONObject;

/** The reward server's answers are {err_no, err_tips, data}; err_no 0 is success. */
public final class ResponseChecker {
    public static boolean isSuccess(JSONObject response) {
        return response != null && response.has("err_no") && response.optInt("err_no", -1) == 0;
    }
}
