/*
 * Relays log, app-log and monitor events to the AlveNixToBConfigManager singleton unchanged. The
 * one exception is app-log events, which first get a block-status flag from DealHunterManager
 * added to their parameters.
 */
package com.tt.ug.alvenix.game;

import com.bytedance.ug.product.luckycat.impl.config.AlveNixToBConfigManager;

import app.hybrid.bridge.LogEventListener;
import app.reward.model.TaskData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes log, app-log and monitor events through to AlveNixToBConfigManager.
 */
public final class AlveNixLogBridge implements LogEventListener {

    @Override
    public final void onALogEvent(int eventId, String tag, String data, Throwable throwable) {
        AlveNixToBConfigManager.getInstance().onALogEvent(eventId, tag, data, throwable);
    }

    @Override
    public final void onAppLogEvent(String tag, JSONObject eventInfo) {
        JSONObject params;
        // A null eventInfo is replaced by an empty object so the flag can still be attached. A
        // non-null one is modified in place, so the caller's object gains the key as well.
        if (eventInfo == null) {
            params = new JSONObject();
        } else {
            params = eventInfo;
        }

        // If put fails, the stack trace is printed and the event is still forwarded, just without
        // the flag.
        try {
            params.put("pangrowth_alvenix_is_block", DealHunterManager.INSTANCE.isBlocked());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AlveNixToBConfigManager.getInstance().onAppLogEvent(tag, params);
    }

    @Override
    public final void onMonitorEvent(TaskData taskData) {
        AlveNixToBConfigManager.getInstance().onMonitorEvent(taskData);
    }

}
