// Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk, not on Maven Central): the helper its ad
// classes share. An ad is a plain view with the word "Ad"; a "video" ends by itself on the main looper.
package com.bytedance.msdk

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.GMAdEcpmInfo
import java.util.UUID

internal object StandIn {
    /** How long a full-screen "video" runs before it ends by itself. */
    const val VIDEO_MILLIS = 5000L
    /** The price every stand-in ad reports, in cents per thousand as GroMore's preEcpm. */
    const val ECPM = "100.00"
    const val PLATFORM_ID = 1
    const val PLATFORM_NAME = "pangle"

    val main = Handler(Looper.getMainLooper())

    /** The error of a load for an empty code id; anything else loads. */
    fun loadError(adUnitId: String?): AdError? =
        if (adUnitId.isNullOrEmpty()) AdError(AdError.ERROR_CODE_ADSLOT_EMPTY, "ad unit id is empty") else null

    fun ecpm(adUnitId: String?) = GMAdEcpmInfo(PLATFORM_ID, PLATFORM_NAME, adUnitId ?: "", ECPM)

    fun transId(): String = UUID.randomUUID().toString()

    /** A view that says "Ad"; a tap on it runs [onTap]. */
    fun placeholder(context: Context, onTap: () -> Unit): TextView = TextView(context).apply {
        text = "Ad"
        gravity = Gravity.CENTER
        textSize = 24f
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.DKGRAY)
        setOnClickListener { onTap() }
    }

    /**
     * Puts a full-screen placeholder over [activity], runs [onShow], and after [VIDEO_MILLIS] takes it away and
     * runs [onEnd]. Returns false if there is no activity to show in.
     */
    fun playFullScreen(activity: Activity?, onShow: () -> Unit, onTap: () -> Unit, onEnd: () -> Unit): Boolean {
        val content = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return false
        val view: View = placeholder(activity, onTap)
        content.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        onShow()
        main.postDelayed({
            content.removeView(view)
            onEnd()
        }, VIDEO_MILLIS)
        return true
    }
}
