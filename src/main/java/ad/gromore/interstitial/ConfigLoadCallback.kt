/*
 * Reacts to the SDK's settings-config-ready event by unregistering itself and reporting a
 * successful load to the splash loader.
 */
package ad.gromore.interstitial

import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback

import kotlin.jvm.internal.Ref

import QOOoQ00O0OQQ.oOO0.oooQOOOoOO

/**
 * 配置加载回调
 */
class ConfigLoadCallback(
    private val mScope: oooQOOOoOO,
    private val isLoaded: Ref.BooleanRef,
    private val callback: (Boolean) -> Unit
) : GMSettingConfigCallback {

    override fun configLoad() {
        mScope?.oOO0()
        GMMediationAdSdk.unregisterConfigCallback(this)
        // Passes the shared flag and callback along with success true.
        GromoreSplashLoader.onConfigLoaded(isLoaded, callback, true)
    }

}
