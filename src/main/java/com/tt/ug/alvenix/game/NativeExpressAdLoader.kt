/*
 * Loads one express ad for a code id through the ad SDK and maps the SDK's callbacks onto the
 * smaller AdInteractionListener. loadExpressAd builds a slot and hands a NativeExpressAdCallback
 * to the SDK. When ads arrive, that callback takes the first, attaches its dislike and interaction
 * callbacks through bindAdCallbacks, then calls render. The render outcome reaches the listener as
 * onRenderSuccess or onRenderFailed. A load error, an empty result and a null rendered view all
 * end in onRenderFailed.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.view.View
import androidx.annotation.Keep
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import org.json.JSONArray
import org.json.JSONObject

class NativeExpressAdLoader(private val activity: Activity) {
    /**
     * Created once from the constructor's activity and reused by every loadExpressAd call on this
     * loader.
     */
    val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)

    /**
     * Loads and renders an express ad.
     * 
     * @param adKey Ad configuration
     * @param userData User data to pass to the ad SDK
     * @param listener Callbacks for ad interactions
     */
    fun loadExpressAd(
        adKey: AdKey,
        userData: Map<String, String>,
        listener: AdInteractionListener
    ) {
        // The accepted width is ScreenUtils.pxToDp of the key's width minus 10, with height 0. For
        // example, if pxToDp returns 360, the slot asks for 350. The key's codeId and the JSON
        // user data go into the same slot.
        val adSlot = AdSlot.Builder()
            .setCodeId(adKey.codeId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setUserData(buildUserDataJson(userData))
            .setExpressViewAcceptedSize(ScreenUtils.pxToDp(activity, adKey.width) - 10.0f, 0.0f)
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .build()

        adNative.loadNativeExpressAd(adSlot, NativeExpressAdCallback(this, listener))
    }

    /**
     * Runs before render is called, so the listener is attached before any render or show event
     * can fire.
     */
    private fun bindAdCallbacks(ad: TTNativeExpressAd, listener: AdInteractionListener) {
        ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            @Keep  override fun onShow() {}
            @Keep  override fun onCancel() {}
            // Only picking a dislike option reaches the listener; the dialog's onShow and onCancel
            // are ignored.
            @Keep
            override fun onSelected(position: Int, value: String?, isSelected: Boolean) {
                listener.onDislike()
            }            
        })

        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            @Keep
            override fun onAdClicked(view: View?, type: Int) {
                listener.onAdClicked()
            }

            @Keep
            override fun onAdShow(view: View?, type: Int) {
                listener.onAdShow()
            }

            @Keep
            override fun onRenderFail(view: View?, message: String?, code: Int) {
                listener.onRenderFailed()
            }

            @Keep
            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                // A success with a null view is reported as a failure, since onRenderSuccess
                // requires a non-null View.
                if (view != null) {
                    listener.onRenderSuccess(view)
                } else {
                    listener.onRenderFailed()
                }
            }            
        })
    }

    /**
     * Ad configuration data class.
     */
    data class AdKey(
        val codeId: String,
        val width: Float,
        private val height: Float
    )

    /**
     * Callback interface for ad interactions.
     */
    interface AdInteractionListener {
        fun onRenderSuccess(adView: View)
        fun onRenderFailed()
        fun onAdShow()
        fun onAdClicked()
        fun onDislike()
    }

    /** The load's answer: binds the first ad's callbacks to the listener and renders it. */
    class NativeExpressAdCallback(private val loader: NativeExpressAdLoader, private val listener: AdInteractionListener) :
        TTAdNative.NativeExpressAdListener {
        @Keep
        override fun onError(code: Int, message: String?) {
            listener.onRenderFailed()
        }

        @Keep
        override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
            // A null or empty list counts as failure; the slot requests one ad, and only the first
            // is used.
            if (ads.isNullOrEmpty()) {
                listener.onRenderFailed()
                return
            }

            val ad = ads.first()
            loader.bindAdCallbacks(ad, listener)
            ad.render()
        }
    }

    companion object {
        /**
         * Builds a JSON string from user data map.
         */
        @JvmStatic
        fun buildUserDataJson(userData: Map<String, String>): String {
            return try {
                val jsonArray = JSONArray()
                // Each entry becomes one name/value object; for example {a=1} gives
                // [{"name":"a","value":"1"}]. Any exception while building yields an empty string.
                userData.keys.forEach { key ->
                    val obj = JSONObject()
                    obj.put("name", key)
                    obj.put("value", userData[key].orEmpty())
                    jsonArray.put(obj)
                }
                jsonArray.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }
}
