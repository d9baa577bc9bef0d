/*
 * Sends app-log events for each step of the red-packet flow through
 * AlveNixConfigManager.reportAppLogEvent. Nearly every event reads the current request from
 * RedPacketManager at call time and sends its toJson snapshot, so the fields reflect whatever
 * setters ran before the call. If there is no current request, the payload is null. Start sends
 * only the entry point, while done-click, withdraw-end, auto-withdraw-end and end merge an action
 * or status field with all the request fields. Callers should therefore report after updating the
 * request, not before.
 */
package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.api.redpacket.EndStatus
import org.json.JSONObject
import redpacket.manager.RedPacketManager.INSTANCE as RedPacketManager

object RedPacketReporter {

    // ========== 流程事件 ==========

    @JvmStatic
    fun reportStart(enterFrom: String) {
        // This does not read the current request, because the caller supplies the entry point as
        // text.
        val json = JSONObject();
        json.put("enter_from", enterFrom)
        AlveNixConfigManager.getInstance().reportAppLogEvent("red_packet_start", json);
    }

    @JvmStatic
    fun reportShow() {
        // The payload is the request's toJson snapshot, or null if RedPacketManager has no current
        // request.
        val json = RedPacketManager.getCurrentRequest()
        AlveNixConfigManager.getInstance().reportAppLogEvent("red_packet_show", json?.toJson());
    }

    @JvmStatic
    fun reportClickOpen() {
        val json = RedPacketManager.getCurrentRequest()
        AlveNixConfigManager.getInstance().reportAppLogEvent("red_packet_click_open", json?.toJson());
    }

    @JvmStatic
    fun reportClose() {
        val json = RedPacketManager.getCurrentRequest()
        AlveNixConfigManager.getInstance().reportAppLogEvent("red_packet_close", json?.toJson());
    }

    @JvmStatic
    fun reportPopupResult() {
        val json = RedPacketManager.getCurrentRequest()
        AlveNixConfigManager.getInstance().reportAppLogEvent("red_packet_popup_result", json?.toJson());
    }

    @JvmStatic
    fun reportDoneResult() {
        val model = RedPacketManager.getCurrentRequest()
        AlveNixConfigManager.getInstance().reportAppLogEvent("red_packet_done_result", model?.toJson());
    }

    // ========== Done 流程事件 ==========

    @JvmStatic
    fun reportDoneShow() {
        val model = RedPacketManager.getCurrentRequest()
        AlveNixConfigManager.getInstance().reportAppLogEvent("red_packet_done_show", model?.toJson());
    }

    @JvmStatic
    fun reportDoneClose() {
        val model = RedPacketManager.getCurrentRequest()
        AlveNixConfigManager.getInstance().reportAppLogEvent("red_packet_done_close", model?.toJson());
    }

    @JvmStatic
    fun reportDoneClick(action: String) {
        val json =
            JSONObject().apply {
                // action and the request keys do not collide, because toJson writes no action key.
                put("action", action)

                val model = RedPacketManager.getCurrentRequest()
                // Copies every key of the request's JSON into this object, reading each value from
                // a new toJson call on the current request. With no request, only action is sent.
                model?.toJson()?.keys()?.let {
                    it.forEach { key ->
                        val json = RedPacketManager.getCurrentRequest()
                        put(key, json?.toJson()?.get(key))
                    }
                }
            }

        // The event is sent as this new JSONObject, never as the request's own JSON.
        AlveNixConfigManager.getInstance().reportAppLogEvent("red_packet_done_click", json);
    }

    // ========== Withdraw 流程事件 ==========

    @JvmStatic
    fun reportWithdrawShow() {
        val json = RedPacketManager.getCurrentRequest()
        AlveNixConfigManager.getInstance().reportAppLogEvent("red_packet_withdraw_show", json?.toJson());
    }

    @JvmStatic
    fun reportWithdrawClose() {
        val json = RedPacketManager.getCurrentRequest()
        AlveNixConfigManager.getInstance().reportAppLogEvent("red_packet_withdraw_close", json?.toJson());
    }

    @JvmStatic
    fun reportAutoWithdrawStart() {
        val json = RedPacketManager.getCurrentRequest()
        // Auto-withdraw start and manual withdraw start are separate events with the same payload.
        AlveNixConfigManager.getInstance().reportAppLogEvent("red_packet_auto_withdraw_start", json?.toJson());
    }

    @JvmStatic
    fun reportWithdrawStart() {
        val json = RedPacketManager.getCurrentRequest()
        AlveNixConfigManager.getInstance().reportAppLogEvent("red_packet_withdraw_start", json?.toJson());
    }

    @JvmStatic
    fun reportWithdrawEnd(endStatus: WithdrawManager.WithdrawResult) {
        val json =
            JSONObject().apply {
                // end_status is the name of the WithdrawResult enum value.
                put("end_status", endStatus.name)

                val model = RedPacketManager.getCurrentRequest()
                // This is the same merge as in reportDoneClick, adding the request fields beside
                // end_status.
                model?.toJson()?.keys()?.let {
                    it.forEach { key ->
                        val json = RedPacketManager.getCurrentRequest()
                        put(key, json?.toJson()?.get(key))
                    }
                }
            }

        AlveNixConfigManager.getInstance().reportAppLogEvent("red_packet_withdraw_end", json);
    }

    @JvmStatic
    fun reportAutoWithdrawEnd(endStatus: WithdrawManager.WithdrawResult) {
        val json =
            JSONObject().apply {
                // The payload has the same shape as in reportWithdrawEnd, under the auto-withdraw
                // event name.
                put("end_status", endStatus.name)

                val model = RedPacketManager.getCurrentRequest()
                model?.toJson()?.keys()?.let {
                    it.forEach { key ->
                        val json = RedPacketManager.getCurrentRequest()
                        put(key, json?.toJson()?.get(key))
                    }
                }
            }

        AlveNixConfigManager.getInstance().reportAppLogEvent("red_packet_auto_withdraw_end", json);
    }

    // ========== End ==========
    @JvmStatic
    fun reportEnd(reason: EndStatus) {
        val json =
            JSONObject().apply {
                // The EndStatus enum name is sent as text, and then the request fields are merged
                // in.
                put("end_status", reason.name)

                val model = RedPacketManager.getCurrentRequest()
                model?.toJson()?.keys()?.let {
                    it.forEach { key ->
                        val json = RedPacketManager.getCurrentRequest()
                        put(key, json?.toJson()?.get(key))
                    }
                }
            }
        AlveNixConfigManager.getInstance().reportAppLogEvent("red_packet_end", json);
    }
}
