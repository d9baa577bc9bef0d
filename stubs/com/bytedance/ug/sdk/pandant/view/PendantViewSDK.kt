// Stands in for the pendant SDK's entry (com.bytedance.ug.sdk.pandant.view, vendor, not served). init keeps the host's
// hooks and builds the pendant through the growth SDK's own FloatPendantServiceImpl; the pendant then rides on the
// SDK's task page (AlveNixBrowserActivity): each such page gets one, and a click on it goes to the host's pendant click
// listener (the Pangrowth config's redPackageFunction), as the vendor's SDK wires it.
package com.bytedance.ug.sdk.pandant.view

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bytedance.pangrowthsdk.luckycat.impl.RedPackageManager
import com.bytedance.ug.product.depend.pendant.view.api.FloatViewClickListener
import com.bytedance.ug.product.depend.pendant.view.api.IFloatPendantView
import com.bytedance.ug.product.depend.pendant.view.api.PageProvider
import com.bytedance.ug.sdk.alvenix.impl.browser.AlveNixBrowserActivity
import com.bytedance.ug.sdk.pandant.view.model.PendantViewConfig
import com.tt.ug.alvenix.game.FloatPendantServiceImpl
import com.tt.ug.alvenix.game.PendantServiceProvider

object PendantViewSDK {
    @JvmStatic
    fun init(context: Context, config: PendantViewConfig) {
        PendantViewConfigManager.getInstance().init(context, config)
        val service = FloatPendantServiceImpl()
        PendantServiceProvider.setService(service)
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                val content = activity.findViewById<ViewGroup>(android.R.id.content)
                if (activity !is AlveNixBrowserActivity || (0 until content.childCount).any { content.getChildAt(it) is IFloatPendantView }) return
                val pendant = service.createNewPendant(activity, object : PageProvider {
                    override fun getPage() = activity.javaClass.simpleName
                })!!
                content.addView(pendant as View, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                pendant.setFloatListener(object : FloatViewClickListener {
                    override fun onFloatViewClick(isLogin: Boolean, from: String) {
                        RedPackageManager.redConfig?.redPackageFunction?.pendantClickListenerProvider()?.onPangrowthPendantClick(activity, isLogin)
                    }
                })
            }

            override fun onActivityCreated(activity: Activity, state: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
