/*
 * Makes a run of dialog text clickable. Each span holds the activity, its shown text and a URL,
 * and a tap hands the URL to the SDK page opener.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.bytedance.ug.luckycat_pangle_sdk.R
import alvenix.sdk.init.AlveNixSdk
import app.reward.model.PageUrlBuilder as PageUrl

/**
 * Opens its URL through AlveNixSdk.openPage as the fallback URL, with sslocal enabled and the bar
 * hidden.
 */
class PrivacyLinkSpan(activity: Activity, text: CharSequence, url: String) : ClickableSpan() {
    private val activity: Activity
    private val text: CharSequence
    private val url: String

    init {
        this.activity = activity
        this.text = text
        this.url = url
    }

    public override fun onClick(widget: View) {
        val builder: PageUrl.Builder = PageUrl.Builder().fallbackUrl(url)
        builder.useSslocal(true).hideBar(true)
        val pageUrl: PageUrl = builder.build()
        AlveNixSdk.openPage(activity, pageUrl)
    }

    /**
     * super is not called, so ClickableSpan's default link color and underline are not applied;
     * only the resource color is set.
     */
    public override fun updateDrawState(ds: TextPaint) {
        ds.setColor(activity.getResources().getColor(R.color.O0oO0OoQOOoOO))
    }
}
