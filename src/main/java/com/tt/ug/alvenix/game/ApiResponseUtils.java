/*
 * Checks server JSON responses for success by their err_no field.
 */
package com.tt.ug.alvenix.game;

import org.json.JSONObject;

public final class ApiResponseUtils {
    public static boolean isSuccess(JSONObject resp) {
        // A missing err_no defaults to -1 and counts as failure; a null resp throws
        // NullPointerException.
        return resp.optInt("err_no", -1) == 0;
    }
}
