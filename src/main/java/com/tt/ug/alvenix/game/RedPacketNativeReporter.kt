/*
 * Sends monitor events for the native red-packet flow. Each method packs string parameters into a
 * TaskData titled with one of the event names and passes it to
 * AlveNixConfigManager.reportMonitorEvent. Each method builds its own map and TaskData at level 0,
 * so the calls share no state and can come in any order. Popup, done and reward results carry a
 * code and a message, while the private show and not-show events carry a flag or a reason.
 */
package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.api.redpacket.Reason
import app.reward.model.TaskData
import java.util.HashMap

object RedPacketNativeReporter {

    private const val SHOW_EVENT = "native_red_packet_show"
    private const val NOT_SHOW_EVENT = "native_red_packet_not_show"
    private const val POPUP_RESULT_EVENT = "popup_api_result"
    private const val RED_DONE_EVENT = "red_done_result"
    private const val REWARD_RESULT_EVENT = "get_reward_result"

    /**
     * These are fallback values for callers and are not used within this object.
     */
    const val UNKNOWN_TEXT = "unknown"
    const val INVALID_CODE = -1

    @JvmStatic
    fun reportPopupResult(code: Int, msg: String) {
        val stringParams = HashMap<String, String>().apply {
            // The code is sent as text, so INVALID_CODE would arrive as "-1".
            put("code", code.toString())
            put("msg", msg)
        }
        val data = TaskData().apply {
            title = POPUP_RESULT_EVENT
            level = 0
            setStringParams(stringParams)
        }
        AlveNixConfigManager.getInstance().reportMonitorEvent(data)
    }

    @JvmStatic
    private fun reportNativeShow(auto: Boolean) {
        val stringParams = HashMap<String, String>().apply {
            // auto is sent as the text "1" or "0", because every parameter here is a string.
            put("auto", if (auto) "1" else "0")
        }
        val data = TaskData().apply {
            title = SHOW_EVENT
            level = 0
            setStringParams(stringParams)
        }
        AlveNixConfigManager.getInstance().reportMonitorEvent(data)
    }

    @JvmStatic
    private fun reportNotShow(reason: Reason) {
        val stringParams = HashMap<String, String>().apply {
            // Any reason other than DONE_BEFORE or NO_ACTIVITY maps to the upper-case text
            // "UNKNOWN".
            put("reason", when (reason) {
                Reason.DONE_BEFORE -> "done_before"
                Reason.NO_ACTIVITY -> "no_activity"
                else -> "UNKNOWN"
            })
        }
        val data = TaskData().apply {
            title = NOT_SHOW_EVENT
            level = 0
            setStringParams(stringParams)
        }
        AlveNixConfigManager.getInstance().reportMonitorEvent(data)
    }

    @JvmStatic
    fun reportRedDone(code: Int, msg: String) {
        val stringParams = HashMap<String, String>().apply {
            put("code", code.toString())
            put("msg", msg)
        }
        val data = TaskData().apply {
            title = RED_DONE_EVENT
            level = 0
            setStringParams(stringParams)
        }
        AlveNixConfigManager.getInstance().reportMonitorEvent(data)
    }

    @JvmStatic
    fun reportRewardResult(code: Int, msg: String) {
        val stringParams = HashMap<String, String>().apply {
            put("code", code.toString())
            put("msg", msg)
        }
        val data = TaskData().apply {
            title = REWARD_RESULT_EVENT
            level = 0
            setStringParams(stringParams)
        }
        AlveNixConfigManager.getInstance().reportMonitorEvent(data)
    }

}
