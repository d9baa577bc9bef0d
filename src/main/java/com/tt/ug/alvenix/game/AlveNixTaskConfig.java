/*
 * Supplies host application info to the hybrid bridge. Device ids, the app id, debug settings and
 * schema handling are forwarded to AlveNixToBConfigManager. getExtraConfig returns the host's own
 * JSON when one exists. Otherwise it builds a fresh default object on every call.
 */
package com.tt.ug.alvenix.game;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.bytedance.ug.product.luckycat.impl.config.AlveNixToBConfigManager;

import java.util.Map;

import app.hybrid.bridge.HostAppInfo;

import org.json.JSONObject;

public final class AlveNixTaskConfig implements HostAppInfo {

    /**
     * Built once at class load from the "reward.base.url" system property, or the default base
     * when the property is unset. Changing the property later has no effect.
     */
    private static final String taskTabUrl =
            System.getProperty("reward.base.url", "https://ib.rewards.example") + "/alvenix/open_task_fission/page/task/"
                    + "?hide_bar=1&hide_back_btn=1";

    @Override
    public final Map<String, Object> getDebugSettings() {
        return AlveNixToBConfigManager.getInstance().getDebugSettings();
    }

    @Override
    public final String getDeviceId() {
        return AlveNixToBConfigManager.getInstance().getDeviceId();
    }

    @Override
    public final String getInstallId() {
        return AlveNixToBConfigManager.getInstance().getInstallId();
    }

    @Override
    public final int getAppId() {
        return AlveNixToBConfigManager.getInstance().getAppId();
    }

    @Override
    @Nullable
    public final JSONObject getExtraConfig() {
        // A non-null host config is returned unchanged; none of the defaults below are merged into
        // it.
        JSONObject result = AlveNixToBConfigManager.getInstance().getExtraConfig();
        if (result != null) {
            return result;
        }
        // No host-supplied config: fall back to built-in defaults
        result = new JSONObject();
        try {
            result.put("enable_fission", true);
            result.put("enable_pop_up_dialog", false);
            result.put("enable_profit_remind_dialog", false);
            result.put("auto_check_foreground", false);
            result.put("enable_pedometer", false);
            result.put("red_packet_dialog_default_data",
                    AlveNixToBConfigManager.getInstance().getDefaultRedPacketData());
            result.put("enable_webview_time_out", true);
            result.put("enable_red_dot", true);
            // The task tab URL is run through UrlParamsHelper.toBoeUrl each time the defaults are
            // built.
            result.put("task_tab_url", UrlParamsHelper.toBoeUrl(taskTabUrl));
            result.put("send_event_big_red_packet_data", false);
            result.put("enable_init_settings", false);
            result.put("show_red_packet_detail_from_task_done", true);
            // Keys are server error codes written as strings, and values are the messages paired
            // with them.
            JSONObject hadReceivedRedPacket = new JSONObject();
            // A failure while filling this map is swallowed here, so the partially filled map is
            // still stored under its key.
            try {
                hadReceivedRedPacket.put("10011", "奖励已过期，试试先玩其他任务吧～");
                hadReceivedRedPacket.put("11003", "服务器开小差了，试试先玩其他任务吧～");
                hadReceivedRedPacket.put("10012", "您已经领取过红包了哦");
                hadReceivedRedPacket.put("10013", "您已经领取过红包了哦");
            } catch (Throwable ignored) {
            }
            result.put("had_received_red_packet_error_codes", hadReceivedRedPacket);
        } catch (Throwable e) {
            Logger2.logDebugThrowable("pangrowth-alvenix", e.getMessage(), e);
        }
        return result;
    }

    /**
     * Not part of HostAppInfo; it forwards the activity and URL unchanged.
     */
    public final void goToTaskTab(Activity activity, String url) {
        AlveNixToBConfigManager.getInstance().goToTaskTab(activity, url);
    }

    @Override
    public final boolean openSchema(Context context, String scheme) {
        return AlveNixToBConfigManager.getInstance().openSchema(context, scheme);
    }

    @Override
    public final String getAndroidId() {
        return AlveNixToBConfigManager.getInstance().getAndroidId();
    }

    @Override
    public final String getOaid() {
        return AlveNixToBConfigManager.getInstance().getOaid();
    }

}
