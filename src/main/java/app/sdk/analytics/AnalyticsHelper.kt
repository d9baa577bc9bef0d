/*
 * Implements LocationCallbackApi by sending each override to app or SDK calls that have little to
 * do with its method name: network posts, SDK start-up, AMap location, Umeng events and OAID
 * lookup, and config resets. The class keeps no state of its own; everything it changes lives in
 * singletons such as App, AppConfig and ResetConfig.
 */
package app.sdk.analytics

import android.text.TextUtils
import app.ad.config.GMAdHelper
import app.ad.segment.LocationHelper
import app.config.AppConfig
import app.config.PureModeConfig2
import app.config.ResetConfig
import app.location.api.LocationCallbackApi
import app.shake.withdraw.ApiClient
import com.amap.api.location.AMapLocationClient
import com.garmelio.jaguar.guar.base.App
import com.ixvolin.shiranui.http.bean.AmapLonBean
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

class AnalyticsHelper : LocationCallbackApi {
    override fun startLocation() {
        ApiClient.postTrue {
        }
        ApiClient.apply {
            postTrue {
            }
        }
    }
    override fun reportLocation(oaid: String, devId: String) {
        App.app.initSdks()
    }
    override fun setLocationListener(
        action: (AmapLonBean) -> Unit
    ) {
        // AMap requires the privacy show and agree flags to be set before a location client is
        // used, so both calls come before requestLocation.
        AMapLocationClient.updatePrivacyShow(
            App.context,
            true,
            true
        )
        AMapLocationClient.updatePrivacyAgree(App.context, true)
        LocationHelper.instance.requestLocation(
            App.context,
            action
        )
    }

    /**
     * Returns PureModeConfig2.isActive, not any location status.
     */
    override fun isLocating(): Boolean {
        return PureModeConfig2.isActive
    }

    override fun setCity(eventName: String) {
        // Logs a Umeng custom event named TrackEvent, with the given name under the event_name
        // key.
        MobclickAgent.onEventObject(App.context, "TrackEvent", mapOf("event_name" to eventName))
    }

    override fun saveLocation(trackChannel: String, trackPlan: String) {
    }

    override fun stopLocation() {
        ResetConfig.clear()
        AppConfig.setNewUser(false)
        AppConfig.setTodayShowOut(false)
    }

    override fun setLocationEnabled(enbaled: Boolean) {
    }

    override fun setAddressListener(action: (String) -> Unit) {
        // The OAID arrives in an asynchronous callback, so action runs later, not before this
        // method returns.
        UMConfigure.getOaid(App.context) {
            notifyOaid(action, it)
        }
    }

    override fun destroy() {
        GMAdHelper.refreshUserInfo()
    }

    private fun notifyOaid(action: (String) -> Unit, oaid: String?) {
        // A null OAID and an empty OAID both become an empty string, so action never receives
        // null.
        if (!TextUtils.isEmpty(oaid)) {
            action(oaid!!)
        } else {
            action("")
        }
    }
}
