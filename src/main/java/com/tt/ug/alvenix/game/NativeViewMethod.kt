/*
 * Handles the alvenixNativeView bridge call, which shows or destroys a native express banner ad
 * inside an AlvenixBrowserPage. validateParams turns the params into a RenderObject and stores it
 * in the renderObject field, and handle reads that field right after, so the two must run in that
 * order. Calls on one instance share the field. For "show", handle builds an AdSlot and starts an
 * asynchronous load whose result reaches the page's BannerAdLoadListener; for "destroy", it
 * delegates to page.dismissAdView. Both paths report through a RenderResultListener, where status
 * 1 becomes success and any other status becomes failure, each with a data map of view_id, action
 * and status.
 */
package com.tt.ug.alvenix.game

import android.text.TextUtils
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.ug.sdk.alvenix.impl.browser.RenderObject
import com.google.gson.Gson
import org.json.JSONException
import java.util.HashMap
import java.util.LinkedHashMap

class NativeViewMethod : JsBridgeMethod() {
    /**
     * This returns true for both null and "", so a missing field and an empty one are rejected
     * alike.
     */
    object EmptyStringCheck {
        @JvmStatic
        fun isEmptyString(text: String?): Boolean {
            return TextUtils.isEmpty(text)
        }
    }

    /**
     * This holds only the latest parsed request and is overwritten by each validateParams call.
     */
    private var renderObject: RenderObject? = null
    private val logTag = "NativeRenderingMethod"
    private val gson : Gson = Gson();

    override fun getName(): String = "alvenixNativeView"

    private fun validateParams(params: BridgeParams) : Boolean {
        // Serializing the param map to JSON and reading it back makes Gson fill RenderObject
        // fields whose names match the keys, such as view_id, ad_rit and bounds.
        renderObject = gson.fromJson(gson.toJson(params.toMap()), RenderObject::class.java)
        if (renderObject == null) {
            Logger2.logError(logTag, "Render object is null.")
            return false
        }
        if (EmptyStringCheck.isEmptyString(renderObject?.action)) {
            Logger2.logError(logTag, "Render action or view id is null.")
            return false
        }
        if (EmptyStringCheck.isEmptyString(renderObject?.view_id)) {
            Logger2.logError(logTag, "Render action or view id is null.")
            return false
        }
        // Only "show" needs ad_rit and a positive bounds width. Other actions pass with just
        // action and view_id, and unsupported ones are rejected later in handle.
        if (renderObject?.action.equals("show")) {
            if (EmptyStringCheck.isEmptyString(renderObject?.ad_rit)
                || renderObject!!.bounds.width <= 0
            ) {
                Logger2.logError(logTag, "Render rit or bounds is null.")
                return false
            }
        }
        return true
    }

    @Throws(JSONException::class)
    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        if (!validateParams(params)) {
            onFailure(callback, 0, "Absent necessary data.")
            return;
        }
        // This is non-null here because validateParams returns true only after its null check.
        val renderObj = this.renderObject!!
        val listener = object : RenderObject.RenderResultListener {
            override fun result(viewId: String, action: String, status: Int) {
                // Only status 1 counts as success, so status 4 below for a duplicate view id is
                // reported as a failure.
                if (status == 1) {
                    onSuccess(callback, buildResultMap(viewId, action, status))
                } else {
                    onFailure(
                        callback,
                        0,
                        "Render view failed.",
                        buildResultMap(viewId, action, status)
                    )
                }
            }
        }
        val viewId: String = renderObj.view_id
        val action: String = renderObj.action
        val page = contextProviderFactory?.get(AlvenixBrowserPage::class.java);
        if (page == null) {
            onFailure(callback, 0, "page not provided in host");
            return;
        }
        val activity = page.host?.getActivity()
        if (activity != null) {
            if (action == "show") {
                // the view for this id is already shown
                if (page.adViews.containsKey(viewId)) {
                    // The request ends here without loading, leaving the view already registered
                    // under this id unchanged.
                    listener.result(viewId, action, 4)
                    return
                }
                val adLoader = NativeExpressAdLoader(activity)
                val bounds = renderObj.bounds
                // The bounds are destructured into left, top, right and bottom. Only left and the
                // width go into AdKey; top, right and bottom go to the load listener.
                val left = bounds.component1()
                val top = bounds.component2()
                val right = bounds.component3()
                val bottom = bounds.component4()
                val corners = renderObj.corners
                // For "show", validateParams has already rejected an empty ad_rit, so the elvis
                // throw is reached only if renderObject changed since validation.
                val adKey = NativeExpressAdLoader.AdKey(renderObj.ad_rit?:throw NullPointerException(), bounds.width, left)
                val userData: MutableMap<String, String> = HashMap()
                // Each show request gets a fresh UUID as jf_req_id, plus the device id as
                // media_did, serialized into the slot's user data.
                val requestId: String = java.util.UUID.randomUUID().toString()
                userData["jf_req_id"] = requestId
                userData["media_did"] = AlveNixConfigManager.getInstance().deviceId
                page.adDismissed = false
                val loadListener = page.BannerAdLoadListener(top, right, bottom, corners, viewId, listener, action)
                // The slot requests one ad with deep links enabled, sized to
                // ViewUtils.pxToDp(adKey.width) minus 10 wide and 0 high, and loaded as PRELOAD.
                val adSlot = AdSlot.Builder()
                    .setCodeId(adKey.codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setUserData(NativeExpressAdLoader.buildUserDataJson(userData))
                    .setExpressViewAcceptedSize(
                        ViewUtils.pxToDp(adKey.width) - 10f,
                        0f
                    ).setAdLoadType(TTAdLoadType.PRELOAD)
                    .build()
                // The load is asynchronous, and NativeExpressAdCallback receives both the loader
                // and the page's listener, so the outcome reaches listener through the page and
                // not through this method.
                adLoader.adNative.loadNativeExpressAd(adSlot, NativeExpressAdLoader.NativeExpressAdCallback(adLoader, loadListener))
            } else if (action == "destroy") {
                // The page performs the removal and calls listener itself, so the reply depends on
                // dismissAdView.
                page.dismissAdView(viewId, action, listener)
            } else {
                onFailure(callback, 0, "Unsupported action.")
            }
        } else {
            onFailure(callback, 0, "activity not provided in host")
        }
    }

    companion object {
        /**
         * This wraps the fields under "data", and LinkedHashMap keeps the order view_id, action,
         * status. For example, buildResultMap("v1", "show", 4) gives {data={view_id=v1,
         * action=show, status=4}}.
         */
        private fun buildResultMap(viewId: String, action: String, status: Int): Map<String, Any> {
            val result: MutableMap<String, Any> = LinkedHashMap()
            result["data"] = buildResultData(viewId, action, status)
            return result
        }

        private fun buildResultData(viewId: String?, action: String?, status: Int): Map<String, Any> {
            val data: MutableMap<String, Any> = LinkedHashMap()
            data["view_id"] = viewId as Any
            data["action"] = action as Any
            data["status"] = status
            return data
        }
    }
}
