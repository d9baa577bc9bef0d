/*
 * Runs risk-control checks for the device. The key is either the token that FMAgent returns or the
 * stored OAID value. initBlackbox saves the token into SettingsStore.deviceId, and reportEvent
 * later reads it from there. When the key is empty, both report methods send a risk_control track
 * event instead of calling ApiClient.checkRisk. Nothing is sent while PureModeConfig2.isActive is
 * set.
 */
package app.ad.segment

import android.text.TextUtils
import app.config.PureModeConfig2
import app.shake.withdraw.ApiClient
import app.sdk.analytics.SettingsStore
import cn.zenbedex.android.shell.FMAgent
import com.garmelio.jaguar.guar.base.App
import com.ixvolin.shiranui.main.TrackUtil

object BlackboxRisk {

    @JvmField
    val TAG = "QnRisk"

    fun initBlackbox(action: (blackbox: String) -> Unit) {
        FMAgent.initWithCallback(
            App.context,
            FMAgent.ENV_PRODUCTION
        ) { blackbox -> handleBlackboxToken(action, blackbox) }
    }

    private fun handleBlackboxToken(
        action: (blackbox: String) -> Unit,
        blackbox: String
    ) {
        // The token is stored before action runs, so a reportEvent made from inside action already
        // finds it.
        val settingsStore = SettingsStore
        // save token td
        settingsStore.deviceId = blackbox
        action.invoke(blackbox)
    }

    fun reportEvent(event: String, scene: String) {
        if (PureModeConfig2.isActive) return
        val settingsStore = SettingsStore
        if (!TextUtils.isEmpty(settingsStore.deviceId)) {
            ApiClient.checkRisk(settingsStore.deviceId, event, scene)
        } else {
            val tracks: MutableMap<String, String> = HashMap()
            tracks["scene"] = scene
            tracks["td_result"] = "null"
            TrackUtil.sendTrackEvent("risk_control", tracks)
        }
    }

    fun reportAntiRush(scene: String) {
        if (PureModeConfig2.isActive) return
        val settingsStore = SettingsStore
        if (!TextUtils.isEmpty(settingsStore.oaidValue)) {
            ApiClient.checkRisk(settingsStore.oaidValue, "e_activity_antirush_8121084665", scene)
        } else {
            val tracks: MutableMap<String, String> = HashMap()
            tracks["scene"] = scene
            tracks["ty_result"] = "null"
            TrackUtil.sendTrackEvent("risk_control", tracks)
        }
    }

    fun fetchBlackbox(action: (blackbox: String) -> Unit) {
        action.invoke("")
    }
}
