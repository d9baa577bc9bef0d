/*
 * Builds a JSON object from key/value pairs and hands it, with an event name, to
 * EventReporter.reportEvent. Null values are left out of the object rather than stored. Three
 * nested objects hold the string constants for keys, event names and task sources.
 */
package com.tt.ug.alvenix.game

import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

object EventLogger {
    
    /**
     * If a key appears in more than one pair, the later value overwrites the earlier one, because
     * put replaces the mapping. If put throws, for example on a NaN or infinite Double, the loop
     * stops there. The event is still reported with the pairs added before that point.
     */
    @JvmStatic
    fun logEvent(event: String, vararg params: Pair<String, Any?>) {
        val json = JSONObject()
        try {
            for ((key, value) in params) {
                // A null value adds no key at all, so logEvent("x", "a" to null) reports an empty
                // object.
                if (value != null) {
                    json.put(key, value)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Runs on both the normal path and the exception path, so every call reports exactly one
        // event.
        EventReporter.reportEvent(event, json)
    }
    
    /**
     * Key strings for event parameters, each written in lower-case snake_case.
     */
    object ParamName {
        const val TASK_NAME = "task_name"
        const val SCHEMA = "schema"
        const val IS_SHOW = "is_show"
        const val IS_AUTO = "is_auto"
        const val IS_NEED_LOGIN = "is_need_login"
        const val ENTER_FROM = "enter_from"
        const val CODE = "code"
        const val RIT = "rit"
        const val TASK_TYPE = "task_type"
        const val UPDATE_STEP = "update_step"
        const val PROGRESS = "progress"
        const val SHOW_TOAST = "show_toast"
        const val EXTRA_REWARD_TYPE = "extra_reward_type"
        const val EXTRA_REWARD_AMOUNT = "extra_reward_amount"
        const val REWARD_TYPE = "reward_type"
        const val RECEIVE_METHOD = "receive_method"
        const val STEP_COUNT_TOTAL = "step_count_total"
        const val STEP_COUNT_DONE = "step_count_done"
        const val STEP_COUNT_RECEIVED = "step_count_received"
        const val REWARD_AMOUNT_TOTAL = "reward_amount_total"
        const val REWARD_AMOUNT_RECEIVED = "reward_amount_received"
        const val REWARD_AMOUNT_CAN_RECEIVE = "reward_amount_can_receive"
        const val REWARD_AMOUNT_CAN_RECEIVE_2 = "reward_amount_can_receive"
        const val MSG = "msg"
        const val DURATION = "duration"
    }
    
    /**
     * Event name strings. Each value is its constant's name in lower case.
     */
    object TaskEventName {
        const val DO_TASK_API = "do_task_api"
        const val DO_TASK_SHOW = "do_task_show"
        const val DO_TASK_CLICK = "do_task_click"
        const val NEW_USER_TASK_CLIENT = "new_user_task_client"
        const val NEW_USER_TASK_REQUEST = "new_user_task_request"
        const val NEW_USER_TASK_CLICK = "new_user_task_click"
        const val NEW_USER_TASK_CANCEL = "new_user_task_cancel"
        const val ALVENIX_LOGIN = "alvenix_login"
        const val ALVENIX_LOGIN_RESULT = "alvenix_login_result"
        const val DONE_DIALOG_SHOW = "done_dialog_show"
        const val DONE_DIALOG_FINISH = "done_dialog_finish"
        const val EXPRESS_AD_SHOW = "express_ad_show"
        const val EXPRESS_AD_CLICK = "express_ad_click"
        const val EXPRESS_AD_CLOSE = "express_ad_close"
        const val TASK_DONE_REQUEST = "task_done_request"
        const val INSPIRE_AD_OPEN = "inspire_ad_open"
        const val INSPIRE_AD_TASK_DONE_REQUEST = "inspire_ad_task_done_request"
        const val INSPIRE_AD_TASK_DONE_RESULT = "inspire_ad_task_done_result"
        const val CUSTOMIZE_TASK_UPDATE_START = "customize_task_update_start"
        const val CUSTOMIZE_TASK_UPDATE_STEP_QUERY = "customize_task_update_step_query"
        const val CUSTOMIZE_TASK_UPDATE_END = "customize_task_update_end"
        const val CUSTOMIZE_TASK_UPDATE_STEP_REWARD = "customize_task_update_step_reward"
        const val CUSTOMIZE_TASK_UPDATE_STEP_REPORT = "customize_task_update_step_report"
        const val DO_TASK_FAIL = "do_task_fail"
    }
    
    /**
     * Task source strings. Each value is its constant's name in lower case.
     */
    object TaskSource {
        const val GO_REWARD = "go_reward"
        const val SIGN_IN = "sign_in"
        const val NEWBIE_REDPACK = "newbie_redpack"
        const val REWARD_API = "reward_api"
    }
}
