/*
 * Static helpers that each build a small JSONObject and hand it to
 * AlveNixToBConfigManager.onAppLogEvent under a fixed event name. For the init events, a failing
 * put is printed and the event is still sent with whatever fields were set. For the login events,
 * the send sits inside the try block, so an exception skips the event entirely.
 */
package com.tt.ug.alvenix.game;

import com.bytedance.ug.product.luckycat.impl.config.AlveNixToBConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class AlveNixEventLogger {

    public static void sendInitEvent(String type) {
        JSONObject eventInfo = new JSONObject();
        try {
            eventInfo.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AlveNixToBConfigManager.getInstance().onAppLogEvent("alvenix_sdk_init", eventInfo);
    }

    private static void sendHostMainViewClickEvent() {
        JSONObject eventInfo = new JSONObject();
        try {
            // Sends 1 when logged in and 0 otherwise, reading isLogin at the moment of the call.
            eventInfo.put("is_login", AlveNixToBConfigManager.getInstance().isLogin() ? 1 : 0);
            eventInfo.put("is_show_big_redpacket", AlveNixToBConfigManager.getInstance().isLogin() ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AlveNixToBConfigManager.getInstance().onAppLogEvent("alvenix_host_main_view_click", eventInfo);
    }

    public static void sendInitErrorCallEvent(String type) {
        JSONObject eventInfo = new JSONObject();
        try {
            eventInfo.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AlveNixToBConfigManager.getInstance().onAppLogEvent("alvenix_sdk_init_error_call_event", eventInfo);
    }

    /**
     * Produces the same payload and event name as the success branch in AccountLoginManager.login.
     */
    public static void sendLoginSuccessEvent() {
        try {
            JSONObject eventInfo = new JSONObject();
            eventInfo.put("is_succ", "succ");
            AlveNixToBConfigManager.getInstance().onAppLogEvent("alvenix_login_result", eventInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendInitErrorEvent(String error) {
        JSONObject eventInfo = new JSONObject();
        try {
            eventInfo.put("error", error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AlveNixToBConfigManager.getInstance().onAppLogEvent("alvenix_sdk_init_error", eventInfo);
    }

    /**
     * The error strings are expected in the "code:... errorMsg:..." form that AccountLoginManager
     * builds; a null value is put as given.
     */
    public static void sendLoginFailedEvent(String apiError, String authError) {
        try {
            JSONObject eventInfo = new JSONObject();
            eventInfo.put("is_succ", "failed");
            eventInfo.put("api_error", apiError);
            eventInfo.put("auth_error", authError);
            AlveNixToBConfigManager.getInstance().onAppLogEvent("alvenix_login_result", eventInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
