/*
 * Reports a page open as a start event and a finish event, at most once per instance. The caller
 * must first set the start, load and finish times and the visibility flag. Both events carry
 * page_status plus every key of commonParams, and the finish event also adds duration.
 */
package com.tt.ug.alvenix.game

import kotlin.math.max
import org.json.JSONObject

class PageOpenTimer {
    @JvmField
    var startTime: Long = 0
    @JvmField
    var loadTime: Long = 0
    @JvmField
    var finishTime: Long = 0
    @JvmField
    var visible = false

    private var reported = false

    fun reportOpenPage(commonParams: JSONObject) {
        if (loadTime <= 0 || finishTime <= 0) {
            return
        }
        if (startTime <= 0 || reported) {
            return
        }

        // 0: not visible, 2: started no later than load, 1: otherwise
        val pageStatus = if (!visible) 0 else if (startTime <= loadTime) 2 else 1
        // Example: load 100, finish 400 and start 250 give max(300, 150) = 300.
        val duration = max(finishTime - loadTime, startTime - loadTime)

        val startParams = JSONObject()
        startParams.put("page_status", pageStatus)
        // commonParams is copied after page_status, so a page_status key in commonParams
        // overwrites the computed value.
        commonParams.keys().forEach { key ->
            startParams.put(key, commonParams.get(key))
        }
        AlveNixConfigManager.getInstance().reportAppLogEvent("alvenix_open_page_start", startParams)

        val finishParams = JSONObject()
        finishParams.put("page_status", pageStatus)
        finishParams.put("duration", duration)
        commonParams.keys().forEach { key ->
            finishParams.put(key, commonParams.get(key))
        }
        AlveNixConfigManager.getInstance().reportAppLogEvent("alvenix_open_page_finish", finishParams)
        reported = true
    }
}
