/*
 * Sends the withdrawal flow's analytics events through AlveNixConfigManager. Each event is a JSON
 * object holding the entry point's name as enter_from. The four events follow WithdrawManager's
 * stages: the attempt, the start after consent, the auth outcome, and the cash result.
 */
package com.tt.ug.alvenix.game

import org.json.JSONObject

object WithdrawTracker {

    fun trackTryStart(enterFrom: WithdrawManager.EnterFrom) {
        val json = JSONObject()
        json.put("enter_from", enterFrom.name)
        AlveNixConfigManager.getInstance().reportAppLogEvent("withdraw_wx_try_start", json)
    }

    fun trackStart(enterFrom: WithdrawManager.EnterFrom) {
        val json = JSONObject()
        json.put("enter_from", enterFrom.name)
        AlveNixConfigManager.getInstance().reportAppLogEvent("withdraw_wx_start", json)
    }

    fun trackAuthResult(enterFrom: WithdrawManager.EnterFrom, isSuccess: Boolean, message: String) {
        val json = JSONObject()
        json.put("enter_from", enterFrom.name)
        // code is 1 on success and 0 otherwise; msg carries the reason tag, such as timeout or
        // no_params.
        json.put("code", if (isSuccess) 1 else 0)
        json.put("msg", message)
        AlveNixConfigManager.getInstance().reportAppLogEvent("withdraw_wx_auth_result", json)
    }

    fun trackResult(enterFrom: WithdrawManager.EnterFrom, code: Int) {
        val json = JSONObject()
        json.put("enter_from", enterFrom.name)
        json.put("code", code)
        AlveNixConfigManager.getInstance().reportAppLogEvent("withdraw_wx_result", json)
    }
}
